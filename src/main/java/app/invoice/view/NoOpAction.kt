/*
 * A no-argument function object that does nothing and returns Unit.
 */
package app.invoice.view

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
