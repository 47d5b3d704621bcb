/*
 * Click handler that emits Dismissed when the view model has no signature, and otherwise
 * FileSelected carrying that signature. The clicked view is not used.
 */
package app.legalentity.businessdetails

import android.view.View
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

class SignatureClickLambda(val fragment: EditLegalEntityBusinessDetailsFragment) :
  Function1<View, Unit> {
  override fun invoke(view: View) {
    val model = fragment.viewModel
    // The signature is read once into a local, so the null check smart-casts it.
    val signature = model.signature
    if (signature == null) {
      model.stateLiveData().i(EditBusinessDetailsState.Dismissed)
    } else {
      model.stateLiveData().i(EditBusinessDetailsState.FileSelected(signature))
    }
  }
}
