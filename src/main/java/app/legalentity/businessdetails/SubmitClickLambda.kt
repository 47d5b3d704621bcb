/*
 * Click handler that ignores the clicked view and calls the view model's submit method.
 */
package app.legalentity.businessdetails

import android.view.View
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

class SubmitClickLambda(val fragment: EditLegalEntityBusinessDetailsFragment) :
  Function1<View, Unit> {
  override fun invoke(view: View) {
    fragment.viewModel.submit()
  }
}
