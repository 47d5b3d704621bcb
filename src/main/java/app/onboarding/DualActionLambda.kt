/*
 * Single callback whose behaviour depends on kind, with data and value cast to the types that kind
 * expects; a mismatch throws ClassCastException. The analytics branch writes each field as
 * put(value, name), so every entry appears even when its value is null.
 */
package app.onboarding

import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.OnboardingStepFulfilmentDetailsFragmentFragment
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.Variant
import analytics.EventProperties

class DualActionLambda(
  val data: Any,
  val kind: Int
) : (Any) -> Unit {
  override fun invoke(value: Any) {
    // kind 0 fills event properties from a LegalEntity; any other kind handles a click on the fulfilment step
    when (kind) {
      0 -> {
        val event = value as EventProperties
        val entity = data as LegalEntity
        event.run {
          put(entity.legalName, "businessName")
          // When the entity has no address, all six address entries receive null.
          put(entity.address?.addressLine1, "line1")
          put(entity.address?.addressLine2, "line2")
          put(entity.address?.city, "city")
          put(entity.address?.state, "state")
          put(entity.address?.country, "country")
          put(entity.address?.postalCode, "zip")
          put(entity.phone, "phone")
          put(entity.email, "email")
          put(entity.website, "website")
        }
      }

      else -> {
        val viewModel = (data as OnboardingStepFulfilmentDetailsFragmentFragment).viewModel
        viewModel.selectedVariant =
          Variant.ProvideServices
        // The UI state is republished after the variant changes, so the screen shows the new
        // selection.
        viewModel.publishUiState()
      }
    }
  }

}
