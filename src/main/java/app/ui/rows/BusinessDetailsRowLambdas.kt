package app.ui.rows

import android.view.View
import app.legalentity.businessdetails.SignatureClickLambda
import app.ui.bindings.onFieldChanged
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

/** The business details form's website row: marks the form edited, then stores the text. */
class WebsiteChangedLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (String?) -> Unit {
    override fun invoke(value: String?) = with(fragment.viewModel) { onFieldChanged(); formWebsite = value }
}

/** The sign button: as the signature image, the stored signature or the signature picker. */
class SignClickLambda(val fragment: EditLegalEntityBusinessDetailsFragment, @Suppress("unused") val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) = SignatureClickLambda(fragment)(view)
}
