/*
 * Runs a dialog event's dismissAction when one is set; a target that is not a ShowDialogEvent
 * makes the cast throw.
 */
package com.mivotor.invoices.ui.main.invoice.edit

class OptionalCallbackLambda(private val target: InvoiceEditEvent) : Function0<Unit> {
    override fun invoke() {
        (target as InvoiceEditEvent.ShowDialogEvent).dismissAction?.invoke()
    }
}
