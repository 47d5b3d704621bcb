package com.mivotor.invoices.ui.main.invoice

import app.ui.support.SyncController2

// Marks the current invoice as archived, saves it and triggers a sync.
private suspend fun InvoiceViewModel.reloadInvoice() {
    invoice?.let {
        it.archived = true

        invoiceUpdater.updateInvoice(it)

        SyncController2.enqueueSyncLegacy(context)
    }

    // Acknowledge is emitted even when there is no invoice to update.
    events.value = InvoiceEvent.Acknowledge
}
