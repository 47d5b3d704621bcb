/*
 * Starts the Stripe connection: the view state is first set to StripeIntegrationVerified with true
 * and a resource id, then the view model is asked to load the onboarding URL.
 */
package app.stripe

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationState

class StripeConnectLambda(val fragment: StripeIntegrationFragment) : () -> Unit {
    override operator fun invoke() {
        val model = fragment.viewModel
        model.viewState.setValue(StripeIntegrationState.StripeIntegrationVerified(true, 2132018552))
        model.loadOnboardingUrl()
    }
}
