/*
 * Handles a tap on the estimate editor's payment instructions row: logs an analytics event, then
 * posts a notes change event to the editor.
 */
package preview

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 1: the estimate editor's payment instructions row; their editor opens on them. */
class PreviewFragmentClickLambda(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val viewModel = (target as EditEstimateFragment).viewModel
        viewModel.analyticsCore.sendEvent("documentEdit_paymentInstructions_clicked") { put("estimate", "document") }
        // With no working estimate the event still goes out, carrying null.
        viewModel.eventChannel.setValue(EditEstimateEvent.NotesChangeEvent(viewModel.workingEstimate?.paymentInstructions))
    }
}
