/*
 * Wraps a callback so it can be posted or run as a Runnable.
 */
package app.ui.currency

class SubmitCallbackRunnable(
    val submitCallback: () -> Unit
) : Runnable {
    override fun run() {
        submitCallback()
    }
}
