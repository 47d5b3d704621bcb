/*
 * Builds the coroutine body that stores an estimate, marks the view model saved, records the
 * changed fields, queues a sync, and posts one screen event.
 */
package app.estimate.edit

import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import kotlinx.coroutines.CoroutineScope
import app.ui.support.SyncController2

// A filled-in draft becomes completed before it is stored; afterwards the screen is told where to go next.
fun saveEstimateBlock(estimate: Estimate, viewModel: EditEstimateViewModel): suspend CoroutineScope.() -> Unit = {
    if (estimate.isRequiredFieldsFilled() && estimate.sentState == CommonDoc.SentState.DRAFT) {
        // Only a draft with every required field filled moves to completed; sent or incomplete
        // estimates keep their state.
        estimate.sentState = CommonDoc.SentState.COMPLETED
        viewModel.trackInvoiceSendingEvents.recordDocumentCompleted("estimate")
    }
    viewModel.saveEstimate(estimate)
    viewModel.isSaved = true
    viewModel.trackChangedFields(estimate)
    SyncController2.enqueueSync(viewModel.ctx)
    val id = estimate.id
    if (viewModel.isNewEstimate) {
        // A new estimate gets a status-change event carrying its id, while an existing one only
        // gets an editable-state event; isSaved is true in both.
        viewModel.eventChannel.postValue(EditEstimateEvent.EstimateStatusChangeEvent(id, viewModel.isSaved))
    } else {
        viewModel.eventChannel.postValue(EditEstimateEvent.SetEditableEvent(viewModel.isSaved))
    }
}
