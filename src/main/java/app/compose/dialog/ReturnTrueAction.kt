/*
 * Wraps a callback so that calling it runs the callback and always returns true.
 */
package app.compose.dialog

class ReturnTrueAction(private val callback: () -> Unit) : () -> Boolean {
    override fun invoke(): Boolean {
        callback()
        return true
    }
}
