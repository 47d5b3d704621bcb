/*
 * Maps an estimate to a new invoice with EstimateToInvoiceMapper and stores it through
 * updateInvoice. It then queues a sync and tells the UI to open the new invoice by its id.
 */
package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.data.entities.Estimate
import app.ui.support.SyncController2 as SyncController
import estimate.html.EstimateToInvoiceMapper

suspend fun EstimateViewModel.estimateToInvoice(item: Estimate) {
    val newInvoice = EstimateToInvoiceMapper(estimateToInvoice, item).map()
    saveInvoice.updateInvoice(newInvoice)
    SyncController.enqueueSyncLegacy(ctx)
    events.postValue(
        EstimateUiEvent.OpenInvoiceAfterConversion(newInvoice.id)
    )
}
