package com.mivotor.invoices.ui.main.estimate.edit

import app.ui.support.SyncController2 as SyncController

/**
 * Archives the estimate being edited, saves it, schedules a sync and opens its preview.
 * Does nothing when no estimate is loaded.
 */

internal suspend fun EditEstimateViewModel.archiveEstimate() {
    // The estimate is read once into a local so the later steps all act on the same object, even
    // if the property changes while saving suspends.
    val estimate = workingEstimate ?: return
    estimate.archived = true
    saveEstimate(estimate)
    SyncController.enqueueSync(ctx)
    eventChannel.postValue(EditEstimateEvent.PreviewEstimateEvent(estimate.id))
}
