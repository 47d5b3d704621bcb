package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui.main.estimate.edit.MarkEstimateSentContinuation
import kotlinx.coroutines.CoroutineScope

// Same checks as the plain save; when all of them pass the estimate is marked as sent.
fun validateAndMarkSentBlock(viewModel: EditEstimateViewModel): suspend CoroutineScope.() -> Unit = {
    val estimate = viewModel.estimate
    if (estimate != null) {
        // A null from any step stops the flow before anything is marked as sent.
        val validated = viewModel.validateEstimate(estimate)
        if (validated != null) {
            val normalized = viewModel.normalizeEstimate(validated)
            if (normalized != null) {
                val completed = viewModel.completeEstimate(normalized)
                if (completed != null) {
                    // The last step's result is handed over, so the order of the steps above
                    // matters.
                    viewModel.launch(MarkEstimateSentContinuation(completed, viewModel, null))
                }
            }
        }
    }
}
