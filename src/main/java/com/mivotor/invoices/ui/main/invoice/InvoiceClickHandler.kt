/*
 * Sets an edit event for the held invoice's id through value rather than postValue, so it needs
 * the main thread.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.data.entities.Invoice

internal class MissingEmailEditAction(
    private val vm: InvoiceViewModel,
    private val invoice: Invoice,
) : () -> Unit {

    override fun invoke() {
        vm.events.value = InvoiceEvent.EditInvoice(invoice.id)
    }
}
