package app.ui.paywall

import com.mivotor.invoices.ui.paywall.PaywallFragment

/**
 * How Hilt_PaywallFragment has the component inject the paywall.
 */
interface PaywallEntryPoint {
    fun inject(fragment: PaywallFragment)
}
