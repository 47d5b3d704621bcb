/*
 * Closes the dialog when a button is clicked, then posts ScreenEffect.Dismiss to the create view
 * model's event channel.
 */
package app.ui.legalentity

import android.content.DialogInterface
import com.mivotor.invoices.ui2.legal_entity.create.CreateLegalEntityFragment
import com.mivotor.invoices.ui2.legal_entity.create.ScreenEffect

class CreateLegalEntityCancelListener(private val fragment: CreateLegalEntityFragment) : DialogInterface.OnClickListener {
  override fun onClick(p1: DialogInterface, p2: Int) {
    p1.dismiss()
    this.fragment.viewModel.eventChannel.postValue(ScreenEffect.Dismiss)
  }
}
