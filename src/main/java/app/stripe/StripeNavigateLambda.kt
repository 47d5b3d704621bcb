/*
 * When invoked, only sets the Stripe integration view model's events to UiEvent.Idle, with no
 * other effect.
 */
package app.stripe

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.UiEvent

class StripeNavigateLambda(val fragment: StripeIntegrationFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.events.value = UiEvent.Idle
    }
}
