package app.onboarding

import app.databinding.BusinessDetailsBinding
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

/** The business-name watcher of the onboarding business-details step: the typed name goes to the form. */
class Event2(
  private val binding: BusinessDetailsBinding,
  private val fragment: OnboardingStepBusinessDetailsFragment
) : (CharSequence?, Int, Int, Int) -> Unit {

  override fun invoke(text: CharSequence?, start: Int, before: Int, count: Int) {
    // Only the user's typing counts, not text set while the field is not focused.
    if (binding.etCompanyName.editText.isFocused) {
      fragment.viewModel.legalName = text?.toString().orEmpty()
    }
  }
}
