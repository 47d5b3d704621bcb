/*
 * Callback that focuses the industry dropdown and shows the keyboard for it; nothing happens if
 * the binding or dropdown is null.
 */
package app.legalentity.businessdetails

import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.ui2.legal_entity.edit.business_details.EditLegalEntityBusinessDetailsFragment

class DismissDropdownLambda(val fragment: EditLegalEntityBusinessDetailsFragment) :
  Function0<Unit> {
  override fun invoke() {
    fragment.binding?.industryDropdown?.focusAndShowKeyboard()
  }
}
