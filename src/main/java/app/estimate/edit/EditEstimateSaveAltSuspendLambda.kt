package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import com.mivotor.invoices.ui.main.estimate.edit.markEstimateSent
import kotlinx.coroutines.CoroutineScope

// Same checks as the plain save; when all of them pass the estimate is marked as sent.
fun validateAndMarkSentBlock(viewModel: EditEstimateViewModel): suspend CoroutineScope.() -> Unit = {
    val estimate = viewModel.workingEstimate
    if (estimate != null) {
        // A null from any step stops the flow before anything is marked as sent.
        val validated = viewModel.validateLegalEntity(estimate)
        if (validated != null) {
            val normalized = viewModel.validateClient(validated)
            if (normalized != null) {
                val completed = viewModel.validateItems(normalized)
                if (completed != null) {
                    // The last step's result is handed over, so the order of the steps above
                    // matters.
                    viewModel.launch { viewModel.markEstimateSent(completed) }
                }
            }
        }
    }
}
