package app.ui.currency

import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment

/** Kind 1: the estimate editor's note row was activated; its field takes the focus. */
class EditRowListener(private val target: Any, private val kind: Int) : () -> Unit {
    override fun invoke() {
        (target as EditEstimateFragment).withBinding { editRow.editText.requestFocus() }
    }
}
