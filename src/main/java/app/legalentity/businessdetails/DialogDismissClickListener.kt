/*
 * Dialog button handler that closes the dialog and then pushes SaveSuccess to the business details
 * view model's state stream, whichever button was pressed.
 */
package app.legalentity.businessdetails

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditBusinessDetailsState
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

class DialogDismissClickListener(val fragment: EditLegalEntityBusinessDetailsFragment) :
  DialogInterface.OnClickListener {
  override fun onClick(dialog: DialogInterface, which: Int) {
    dialog.dismiss()
    fragment.viewModel.stateEvents.setValue(EditBusinessDetailsState.SaveSuccess)
  }
}
