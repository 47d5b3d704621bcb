/*
 * Wires the business details form's views to the onboarding fragment: the additional-info
 * checkbox, the next button and each text field get a handler built around that fragment. Most
 * fields go through bindOneLineEdit, which passes each edit on as a non-null string. The company
 * name field instead gets a four-argument text-change listener that receives both the binding and
 * the fragment.
 */
package app.onboarding

import app.databinding.BusinessDetailsBinding
import app.ext.setOnSafeClick
import app.ui.handlers2.FormClickHandler
import app.ui.handlers3.AddressCityUpdater
import app.ui.handlers3.AddressCountryUpdater
import app.ui.handlers3.AddressStateUpdater
import app.ui.handlers3.ShippingEditorUiAction
import app.ui.handlers2.ViewClickHandler
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import actions.ChipPeriodAction
import actions.StateChangedAction
import support.ContactSupportAction
import saldo.utils.view.OneLineEditRow
import kotlin.Unit

/**
 * Bind input listeners.
 *
 */
class BindBusinessDetailsViewsLambda(
  val fragment: OnboardingStepBusinessDetailsFragment
) : (BusinessDetailsBinding) -> Unit {

  override fun invoke(binding: BusinessDetailsBinding) {
    binding.run {
      additionalInfoCheckbox.setOnCheckedChangeListener(BusinessDetailsCheckedListener(fragment))

      val clickHandler = FormClickHandler(fragment, 3)
      setOnSafeClick(btnGoNext, clickHandler)

      // Company name uses the raw callback (text, start, before, count) rather than a string
      // action.
      etCompanyName.addTextChangedListener(Event2(binding, fragment))
      bindOneLineEdit(etCountry, AddressCityUpdater(fragment, 2))
      bindOneLineEdit(etAddressLine1, AddressCountryUpdater(fragment, 2))
      bindOneLineEdit(etAddressLine2, ChipPeriodAction(fragment, 4))
      bindOneLineEdit(etCity, AddressStateUpdater(fragment, 2))
      bindOneLineEdit(etState, StateChangedAction(fragment, 2))

      // Postal code edits only update the view model's formPostalCode.
      bindOneLineEdit(etPostalCode, PostalCodeChangedLambda(fragment))
      bindOneLineEdit(etEmail, ContactSupportAction(fragment, 1))
      bindOneLineEdit(etPhone, ShippingEditorUiAction(fragment, 1))
      bindOneLineEdit(etWebsite, ViewClickHandler(fragment, 2))
    }

  }

}

/** Hands each edit of the row's field, typed by the user, to the action ("" for no text). */
private fun bindOneLineEdit(v: OneLineEditRow, action: (String) -> Any?) =
  app.di.bindOneLineEdit(v) { action(it.orEmpty()) }

/**
 * Lets a OneLineEditRow take a four-argument text-change callback by forwarding it to
 * addTextChangedAction.
 */
private fun OneLineEditRow.addTextChangedListener(action: (CharSequence?, Int, Int, Int) -> Unit) =
  addTextChangedAction(action)
