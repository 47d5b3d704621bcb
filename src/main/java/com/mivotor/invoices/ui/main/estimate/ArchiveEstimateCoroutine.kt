package com.mivotor.invoices.ui.main.estimate

import sync.SyncController

suspend fun EstimateViewModel.onArchiveEstimate() {
    estimate?.let {
        it.isArchived = true
        saveEstimateUseCase.saveEstimate(it)
        SyncController.enqueueSyncLegacy(ctx)
    }
    // Refresh is sent even when no estimate was loaded.
    events.send(EstimateUiEvent.RefreshData)
}
