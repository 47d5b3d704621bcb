/*
 * Passes every Throwable it receives to AppUtils.logError and does nothing else.
 */
package authfragment

import app.di.AppUtils

object ErrorLogHandler : (Throwable) -> Unit {
    override fun invoke(t: Throwable) {
        AppUtils.logError(t)
    }
}
