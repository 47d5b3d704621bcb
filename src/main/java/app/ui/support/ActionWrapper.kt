/*
 * Wraps a no-argument action and runs it each time it is invoked.
 */
package app.ui.support

class ActionWrapper(val action: Function0<Unit>) :
    Function0<Unit> {
    override fun invoke() {
        action()
    }
}
