/*
 * Duplicates the current invoice by cloning it on the IO dispatcher, saving the copy and queueing
 * a sync. It then posts an event to open the copy by its id and records tracking and analytics
 * events.
 */
package com.mivotor.invoices.ui.main.invoice

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.support.SyncController2
import app.invoice.flow.InvoiceCloneUseCase

internal suspend fun InvoiceViewModel.duplicateInvoice() {
    // Does nothing at all when no invoice is loaded.
    val it = invoice ?: return

    val duplicate = withContext(
        Dispatchers.IO,
        InvoiceCloneUseCase(it, duplicateInvoice),
    )

    saveInvoice.updateInvoice(duplicate)

    SyncController2.enqueueSyncLegacy(ctx)

    events.postValue(InvoiceEvent.OpenInvoice(duplicate.id))

    trackInvoiceSendingEvents.recordDocumentCompleted("invoice")

    analytics.sendEvent("documentDetails_duplicated") {
        put("invoice", "document")
    }
}
