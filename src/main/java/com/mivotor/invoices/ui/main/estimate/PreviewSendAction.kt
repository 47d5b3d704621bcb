package com.mivotor.invoices.ui.main.estimate

import kotlinx.coroutines.CoroutineScope
import sync.SyncController

class PreviewSendAction(
    private val viewModel: EstimateViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // No-op when no estimate is loaded.
        viewModel.estimate?.let { estimate ->
            val copy = viewModel.duplicateEstimateUseCase.duplicate(estimate)
            // The copy is saved and sync queued before the preview opens with its id.
            viewModel.saveEstimateUseCase.saveEstimate(copy)
            SyncController.enqueueSyncLegacy(viewModel.ctx)
            viewModel.events.send(EstimateUiEvent.PreviewSendScreen(copy.id))
            // Tracking and analytics run after the preview event is sent.
            viewModel.invoiceSendingTracker.track("estimate")
            viewModel.analyticsCore.sendEvent("documentDetails_duplicated") {
                put("estimate", "document")
            }
        }
    }
}
