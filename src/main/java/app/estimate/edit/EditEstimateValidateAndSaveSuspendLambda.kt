package app.estimate.edit

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateViewModel
import kotlinx.coroutines.CoroutineScope

// Runs the estimate through every check; only when all of them pass is the save started.
fun validateAndSaveBlock(viewModel: EditEstimateViewModel): suspend CoroutineScope.() -> Unit = {
    val estimate = viewModel.workingEstimate
    if (estimate != null) {
        // A null from any step ends the block silently, so nothing is saved.
        val validated = viewModel.validateLegalEntity(estimate)
        if (validated != null) {
            val normalized = viewModel.validateClient(validated)
            if (normalized != null) {
                val completed = viewModel.validateItems(normalized)
                if (completed != null) {
                    // Each step takes the previous step's result, so their order matters; the save
                    // runs as its own coroutine.
                    viewModel.launch(saveEstimateBlock(completed, viewModel))
                }
            }
        }
    }
}
