/*
 * Marks the loaded estimate as printed, appends a PRINTED history entry, saves the estimate,
 * republishes its sent status and history, and enqueues a legacy sync. Nothing happens when no
 * estimate is loaded.
 */
package app.estimate

import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.HistoryType
import com.mivotor.invoices.ui.main.estimate.EstimateViewModel

class PrintEstimateLambda(private val viewModel: EstimateViewModel) {
    suspend operator fun invoke() {
        viewModel.estimate?.let { doc ->
            doc.sentState = CommonDoc.SentState.PRINTED
            doc.docHistory += DocHistory(HistoryType.PRINTED)
            viewModel.saveEstimate.invoke(doc)
            viewModel.postSentStatus()
            viewModel.postDocHistory()
            SyncController2.enqueueSyncLegacy(viewModel.ctx)
        }
    }
}
