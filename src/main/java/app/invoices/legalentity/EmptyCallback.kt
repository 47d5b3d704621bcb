/*
 * A no-op callback, shared through one static instance for Java callers.
 */
package app.invoices.legalentity

class EmptyCallback : Function0<Unit> {
    override fun invoke() {}

    companion object {
        @JvmField
        val instance = EmptyCallback()
    }
}
