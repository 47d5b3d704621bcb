package stripeinjection

import com.mivotor.invoices.ui.main.more.stripe.StripeConnectFragment


/**
 * Entry point of the fragment component that injects StripeConnectFragment.
 */
interface StripeConnectFragmentInjector {
    fun inject(stripeConnectFragment: StripeConnectFragment)
}
