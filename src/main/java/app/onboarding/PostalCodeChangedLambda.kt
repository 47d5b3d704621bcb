/*
 * Stores each postal code edit in the view model's formPostalCode, overwriting the value it held
 * before.
 */
package app.onboarding

import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

class PostalCodeChangedLambda(
  val fragment: OnboardingStepBusinessDetailsFragment
) : (String) -> Unit {

  override fun invoke(postalCode: String) {
    fragment.viewModel.formPostalCode = postalCode
  }
}
