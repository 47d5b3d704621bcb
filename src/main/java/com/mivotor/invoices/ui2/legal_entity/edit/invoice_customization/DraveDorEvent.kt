/*
 * One-shot events for the customization screen: an updated invoice, a retry request, and save and
 * close signals.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import com.mivotor.invoices.data.entities.Invoice

sealed class DraveDorEvent {
    class InvoiceUpdatedEvent(val invoice: Invoice) : DraveDorEvent()
    class RetryEvent : DraveDorEvent()

    object SaveEvent : DraveDorEvent()
    object CloseEvent : DraveDorEvent()
}
