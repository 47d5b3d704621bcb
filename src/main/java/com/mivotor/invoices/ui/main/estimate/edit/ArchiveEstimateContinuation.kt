package com.mivotor.invoices.ui.main.estimate.edit

import support.SyncController

/**
 * Archives the estimate being edited, saves it, schedules a sync and opens its preview.
 * Does nothing when no estimate is loaded.
 */

internal suspend fun EditEstimateViewModel.archiveEstimate() {
    // The estimate is read once into a local so the later steps all act on the same object, even
    // if the property changes while saving suspends.
    val estimate = this.estimate ?: return
    estimate.archived = true
    saveEstimate.saveEstimate(estimate)
    SyncController.enqueueSync(context)
    eventChannel.send(EditEstimateEvent.PreviewEstimateEvent(estimate.id))
}
