package paypalmanage

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PayPalIntegrationManageFragment


/**
 * Entry point of the fragment component that injects PayPalIntegrationManageFragment.
 */
interface PayPalIntegrationManageFragmentInjector {
    fun injectPayPalIntegrationManageFragment(payPalIntegrationManageFragment: PayPalIntegrationManageFragment)
}
