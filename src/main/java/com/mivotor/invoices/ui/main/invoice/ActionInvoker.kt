/*
 * Runs a ShowMessage event's action; any other event throws ClassCastException.
 */
package com.mivotor.invoices.ui.main.invoice

class ActionInvoker(private val state: InvoiceEvent) : () -> Unit {
    override fun invoke() {
        (state as InvoiceEvent.ShowMessage).action.invoke()
    }
}
