/*
 * A state already past DRAFT is left as it is, but the estimate is still saved, tracked and synced
 * either way.
 */
package com.mivotor.invoices.ui.main.estimate.edit

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Estimate
import app.ui.support.SyncController2 as SyncController

/**
 * Marks a draft estimate as completed, saves it and schedules a sync.
 */

internal suspend fun EditEstimateViewModel.markEstimateSent(estimate: Estimate) {
    if (estimate.sentState == CommonDoc.SentState.DRAFT) {
        estimate.sentState = CommonDoc.SentState.COMPLETED
        trackInvoiceSendingEvents.recordDocumentCompleted("estimate")
    }
    saveEstimate(estimate)
    // Setting isSaved here means a later conditionalSave reports the screen as editable.
    isSaved = true
    trackChangedFields(estimate)
    SyncController.enqueueSync(ctx)
    eventChannel.postValue(EditEstimateEvent.EstimateSentChangeEvent(estimate.id, false))
}
