package paypal

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationFragment


/**
 * Entry point of the fragment component that injects PayPalIntegrationFragment.
 */
interface PayPalIntegrationFragmentInjector {
    fun injectPayPalIntegrationFragment(payPalIntegrationFragment: PayPalIntegrationFragment)
}
