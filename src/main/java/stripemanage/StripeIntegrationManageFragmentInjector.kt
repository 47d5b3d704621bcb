package stripemanage

import com.mivotor.invoices.ui2.legal_entity.stripe_integration.manage.StripeIntegrationManageFragment


/**
 * Entry point of the fragment component that injects StripeIntegrationManageFragment.
 */
interface StripeIntegrationManageFragmentInjector {
    fun injectStripeIntegrationManageFragment(stripeIntegrationManageFragment: StripeIntegrationManageFragment)
}
