package common

import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/**
 * Kind 2, by target: on the tax dialog the rate typed into the percentage field is kept; on the
 * estimate editor the business row opens the business, as its add button does.
 */
class BackClickListener(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        if (target is EditEstimateFragment) target.viewModel.onAddBusinessClicked()
        else (target as EditTaxBottomDialog).viewModel.onPercentageChanged(input as Double)
    }
}
