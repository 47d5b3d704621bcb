package app.ui.actions

import app.ui.bindings.onFieldChanged
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

/** The business details form's e-mail row: marks the form edited, then stores the text. */
class EmailChangedLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (String?) -> Unit {
    override fun invoke(value: String?) = with(fragment.viewModel) { onFieldChanged(); formEmail = value }
}
