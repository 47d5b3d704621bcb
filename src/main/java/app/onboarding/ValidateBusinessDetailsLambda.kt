/*
 * Asks the business details view model to load the entity each time it is invoked.
 */
package app.onboarding

import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

class ValidateBusinessDetailsLambda(
  val fragment: OnboardingStepBusinessDetailsFragment
) : () -> Unit {
  override fun invoke() {
    fragment.viewModel.loadEntity()
  }
}
