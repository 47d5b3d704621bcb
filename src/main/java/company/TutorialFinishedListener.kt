package company

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateEvent
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 2: the estimate editor's tax row; the tax dialog opens on the estimate's tax. */
class TutorialFinishedListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        val viewModel = (target as EditEstimateFragment).viewModel
        viewModel.analyticsCore.sendEvent("documentEdit_tax_clicked") { put("estimate", "document") }
        viewModel.workingEstimate?.let {
            viewModel.eventChannel.setValue(EditEstimateEvent.TaxChangeEvent(it.tax.copy(), it.taxType, it.taxIncluded))
        }
    }
}
