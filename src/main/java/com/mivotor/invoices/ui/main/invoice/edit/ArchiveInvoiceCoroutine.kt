/*
 * Archives the current invoice: it is flagged archived, saved and synced, then a delete event
 * carrying its id is posted.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import app.ui.support.SyncController2 as SyncController

suspend fun archiveInvoiceCoroutine(viewModel: EditInvoiceViewModel) {
    // When no invoice is loaded, nothing runs.
    val invoice = viewModel.currentInvoice ?: return
    invoice.archived = true
    viewModel.invoiceUpdater.updateInvoice(invoice)
    SyncController.enqueueSyncLegacy(viewModel.context())
    viewModel.events.post(InvoiceEditEvent.DeleteInvoiceEvent(invoice.id))
}
