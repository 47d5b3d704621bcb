/*
 * A shared no-op action for places that need a () -> Unit callback.
 */
package app.clientedit

object EmptyAction : () -> Unit {
    override fun invoke() {
    }
}
