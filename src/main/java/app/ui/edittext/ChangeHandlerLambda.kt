/*
 * A callback taking a nullable Double and a Boolean that ignores both arguments.
 */
package app.ui.edittext

object ChangeHandlerLambda: (Double?, Boolean) -> Unit{
    override fun invoke(t: Double?, m: Boolean) { }

}
