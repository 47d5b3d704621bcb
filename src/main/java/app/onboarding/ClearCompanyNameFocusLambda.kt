/*
 * Moves focus to the company name field and shows the keyboard. It does nothing when the
 * fragment's binding is null.
 */
package app.onboarding

import app.ext.focusAndShowKeyboard
import com.mivotor.invoices.ui2.onboarding.step_business_details.OnboardingStepBusinessDetailsFragment

class ClearCompanyNameFocusLambda(
  val fragment: OnboardingStepBusinessDetailsFragment
) : () -> Unit {

  override fun invoke() {
    fragment.binding?.run {
      etCompanyName?.let { it.focusAndShowKeyboard() }
    }
  }
}
