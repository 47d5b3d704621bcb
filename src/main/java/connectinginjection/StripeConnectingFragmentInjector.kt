package connectinginjection

import com.mivotor.invoices.ui.main.more.stripe.connecting.StripeConnectingFragment


/**
 * Entry point of the fragment component that injects StripeConnectingFragment.
 */
interface StripeConnectingFragmentInjector {
    fun inject(stripeConnectingFragment: StripeConnectingFragment)
}
