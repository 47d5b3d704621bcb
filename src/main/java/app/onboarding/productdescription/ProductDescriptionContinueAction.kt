/*
 * Runs when the user continues past the onboarding product-description step. It saves the
 * description into the onboarding legal entity, sends the click to analytics, advances the stored
 * onboarding step, and finally posts the navigation event.
 */
package app.onboarding.productdescription

import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionViewModel
import com.mivotor.invoices.ui2.onboarding.step_product_description.Event.ContinueNavigationEvent

internal class ProductDescriptionContinueAction(
  private val viewModel: OnboardingStepProductDescriptionViewModel
) {

  suspend fun run() {
    viewModel.updateOnboardingLegalEntity {
        productDescription = viewModel.productDescription
      }
    viewModel.analyticsCore.sendEvent(
      "onboarding_productDescription_continue_clicked"
    ) {
      val value = viewModel.productDescription
      put(
        value,
        "description"
      )
    }
    val value = viewModel.productDescription
    // The user property is set only when a description exists, while the click event above
    // includes it in every case.
    if (value != null) {
      viewModel.analyticsCore.setUserProperty(
        "productDescription",
        value
      )
    }
    viewModel.setOnboardingStep.execute(
      5
    )
    (viewModel.events.value).postValue(
      ContinueNavigationEvent
    )
  }
}
