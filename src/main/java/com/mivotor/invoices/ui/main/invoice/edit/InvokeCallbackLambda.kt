/*
 * Runs the action of a dialog event; the target must be a ShowDialogEvent or the cast throws.
 */
package com.mivotor.invoices.ui.main.invoice.edit

class InvokeCallbackLambda(private val target: InvoiceEditEvent) : Function0<Unit> {
    override fun invoke() {
        (target as InvoiceEditEvent.ShowDialogEvent).action.invoke()
    }
}
