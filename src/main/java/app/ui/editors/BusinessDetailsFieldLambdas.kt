/*
 * Three (String?) -> Unit handlers, one per text row, each writing the row's value straight into
 * one form field of the fragment's view model; the kind argument is accepted but never read.
 */
package app.ui.editors

import app.ui.bindings.onFieldChanged
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

// Rows of the business details form: each marks the form edited, then stores the row's text.

class TaxIdChangedLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (String?) -> Unit {
    /**
     * A null value is stored as it is, so the tax number field can become null.
     */
    override fun invoke(value: String?) = with(fragment.viewModel) { onFieldChanged(); formTaxNumber = value }
}

class PhoneChangedLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (String?) -> Unit {
    override fun invoke(value: String?) = with(fragment.viewModel) { onFieldChanged(); formPhone = value }
}

class CountryChangedLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (String?) -> Unit {
    /**
     * onFieldChanged runs on every call with no comparison, so the form counts as edited even when
     * the text equals the stored country.
     */
    override fun invoke(value: String?) = with(fragment.viewModel) { onFieldChanged(); formCountry = value }
}
