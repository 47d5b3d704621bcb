/*
 * Suspend action that onConfirmChecked launches. It copies the loaded estimate with
 * CopyEstimateWithNumber, saves the copy and queues a sync. It then opens the copy by its id and
 * records completion and a duplication analytics event. With no estimate loaded it does nothing.
 */
package com.mivotor.invoices.ui.main.estimate

import kotlinx.coroutines.CoroutineScope
import app.ui.support.SyncController2 as SyncController
import estimate.html.CopyEstimateWithNumber

class PreviewSendAction(
    private val viewModel: EstimateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.estimate?.let { estimate ->
            val copy = CopyEstimateWithNumber(estimate, viewModel.duplicateEstimate).copyWithNumber()
            viewModel.saveEstimate(copy)
            SyncController.enqueueSyncLegacy(viewModel.ctx)
            viewModel.events.postValue(EstimateUiEvent.OpenEstimateEvent(copy.id))
            viewModel.trackInvoiceSendingEvents.recordDocumentCompleted("estimate")
            viewModel.analyticsCore.sendEvent("documentDetails_duplicated") {
                put("estimate", "document")
            }
        }
    }
}
