/*
 * Logs every throwable passed to it through Timber at error level.
 */
package paymentoptions

import timber.log.Timber as a_2

object ErrorLogLambda : Function1<Throwable, Unit> {
    override fun invoke(error: Throwable) {
        a_2.e(error)
    }
}
