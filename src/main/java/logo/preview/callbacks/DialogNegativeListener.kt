/*
 * A singleton no-argument callback whose invocation does nothing.
 */
package logo.preview.callbacks

object DialogNegativeListener : () -> Unit {
    override fun invoke() {
    }
}
