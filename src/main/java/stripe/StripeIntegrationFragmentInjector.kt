package stripe

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment


/**
 * Entry point of the fragment component that injects StripeIntegrationFragment.
 */
interface StripeIntegrationFragmentInjector {
    fun injectStripeIntegrationFragment(stripeIntegrationFragment: StripeIntegrationFragment)
}
