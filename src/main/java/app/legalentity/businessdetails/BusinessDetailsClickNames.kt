package app.legalentity.businessdetails

import android.view.View
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

// The business details form's handlers under the names its binding lambda (app.ui.bindings.ScreenBindingLambda, case 4) uses.

/** Kind 0 stores the typed legal name. */
typealias CompanyNameChangedLambda = FragmentActionLambda

/** The signature image opens the stored signature, or the signature picker when there is none. */
typealias SignatureImageClickLambda = SignatureClickLambda

/** Kind 0 is the industry row's click. */
typealias IndustryClickLambda = MultiActionLambda

/** The close button: leaves, asking first when the form has changed. */
class CloseClickLambda(val fragment: EditLegalEntityBusinessDetailsFragment) : (View) -> Unit {
    override fun invoke(view: View) = fragment.viewModel.onBackClicked()
}
