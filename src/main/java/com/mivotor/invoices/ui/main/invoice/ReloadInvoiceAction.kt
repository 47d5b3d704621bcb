package com.mivotor.invoices.ui.main.invoice

import app.ui.support.SyncController2

// Marks the current invoice as archived, saves it and triggers a sync.
internal suspend fun InvoiceViewModel.reloadInvoice() {
    invoice?.let {
        it.archived = true

        saveInvoice.updateInvoice(it)

        SyncController2.enqueueSyncLegacy(ctx)
    }

    // Acknowledge is emitted even when there is no invoice to update.
    events.postValue(InvoiceEvent.Acknowledge)
}
