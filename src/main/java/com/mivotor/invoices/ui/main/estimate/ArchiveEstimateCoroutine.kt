/*
 * Archives and saves the loaded estimate, queues a sync, and posts a refresh event even when no
 * estimate is loaded.
 */
package com.mivotor.invoices.ui.main.estimate

import app.ui.support.SyncController2 as SyncController

suspend fun EstimateViewModel.onArchiveEstimate() {
    estimate?.let {
        it.archived = true
        saveEstimate(it)
        SyncController.enqueueSyncLegacy(ctx)
    }
    events.postValue(EstimateUiEvent.RefreshEvent)
}
