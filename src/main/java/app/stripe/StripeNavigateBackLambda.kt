/*
 * When invoked, only resets the Stripe integration view model's events to UiEvent.Idle; it
 * performs no navigation itself.
 */
package app.stripe

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.UiEvent

class StripeNavigateBackLambda(val fragment: StripeIntegrationFragment) : () -> Unit {
    override operator fun invoke() {
        fragment.viewModel.events.value = UiEvent.Idle
    }
}
