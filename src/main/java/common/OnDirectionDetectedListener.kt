package common

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 4: the estimate editor's continue button; the estimate is saved. */
class OnDirectionDetectedListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        (target as EditEstimateFragment).viewModel.apply {
            analyticsCore.sendEvent("documentEdit_continue_clicked") { put("estimate", "document") }
            onSaveClicked()
        }
    }
}
