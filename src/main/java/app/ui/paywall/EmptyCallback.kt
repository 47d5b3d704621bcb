/*
 * A no-argument callback that does nothing, reusable through its EMPTY instance.
 */
package app.ui.paywall

class EmptyCallback : Function0<Unit> {
    companion object {
        val EMPTY = EmptyCallback()
    }
    override fun invoke() {
    }
}
