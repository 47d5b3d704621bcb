package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.data.entities.Estimate
import sync.SyncController

suspend fun EstimateViewModel.estimateToInvoice(item: Estimate) {
    val newInvoice = estimateToInvoiceUseCase.convert(item)
    // The invoice is saved before sync is queued and before navigating to it.
    saveInvoiceUseCase.updateInvoice(newInvoice)
    SyncController.enqueueSyncLegacy(ctx)
    events.send(
        EstimateUiEvent.OpenInvoiceAfterConversion(newInvoice.id)
    )
}
