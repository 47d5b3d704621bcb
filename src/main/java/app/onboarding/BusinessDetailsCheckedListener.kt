/*
 * Mirrors the additional-info checkbox into the view model: it stores the checked flag, then
 * publishes a BusinessDetailsSaved state that carries it.
 */
package app.onboarding

import android.widget.CompoundButton
import com.mivotor.invoices.ui2.onboarding.step_business_details.BusinessDetailsState
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

class BusinessDetailsCheckedListener(
  val fragment: OnboardingStepBusinessDetailsFragment
) : CompoundButton.OnCheckedChangeListener {

  override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
    fragment.viewModel.run {
      formAdditionalInfoChecked = isChecked
      // The flag is set first, so observers reacting to this state read the new value.
      stateLiveData.setValue(BusinessDetailsState.BusinessDetailsSaved(isChecked))
    }
  }
}
