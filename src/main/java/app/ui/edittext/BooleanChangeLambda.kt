/*
 * A callback for Boolean values that does nothing with what it receives.
 */
package app.ui.edittext

object BooleanChangeLambda : (Boolean) -> Unit{
    override fun invoke(p1: Boolean) {    }
}
