package handlers

import com.mivotor.invoices.data.entities.TaxType
import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog

/** Kind 1: the tax dialog's type list; the tapped type is selected in the dialog's view model. */
class DrawnCallbackHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        (target as EditTaxBottomDialog).viewModel.selectTaxType(input as TaxType)
    }
}
