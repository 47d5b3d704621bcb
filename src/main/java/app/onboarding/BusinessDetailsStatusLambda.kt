/*
 * Sets OnboardingEvent.NavigateBack on the view model's events each time it is invoked, leaving
 * navigation to whatever observes those events.
 */
package app.onboarding

import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingEvent

class BusinessDetailsStatusLambda(
  val fragment: OnboardingStepBusinessDetailsFragment
) : () -> Unit {

  override fun invoke() {
    fragment.viewModel.getEvents().setValue(OnboardingEvent.NavigateBack)
  }
}
