/*
 * Marks an invoice sent: a draft is switched to completed and recorded with the tracker. Then the
 * invoice is saved, reloaded with loading on, synced and announced.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Invoice
import app.ui.support.SyncController2 as SyncController

suspend fun markInvoiceSentCoroutine(invoice: Invoice, viewModel: EditInvoiceViewModel) {
    // Non-draft invoices skip the switch but are still saved.
    if (invoice.sentState === CommonDoc.SentState.DRAFT) {
        invoice.sentState = CommonDoc.SentState.COMPLETED
        viewModel.tracker.recordDocumentCompleted("invoice")
    }
    viewModel.invoiceUpdater.updateInvoice(invoice)
    viewModel.isLoading = true
    viewModel.refreshInvoice(invoice)

    SyncController.enqueueSync(viewModel.context())
    viewModel.events.post(InvoiceEditEvent.MarkSentEvent(invoice.id, false))
}
