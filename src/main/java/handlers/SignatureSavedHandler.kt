package handlers

import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog

/** Kind 1: the tax dialog's save button; the edited tax goes back to the editor. */
class SignatureSavedHandler(private val target: Any, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(input: Any?) {
        (target as EditTaxBottomDialog).viewModel.save()
    }
}
