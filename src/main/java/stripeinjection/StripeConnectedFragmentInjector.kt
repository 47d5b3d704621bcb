package stripeinjection

import com.mivotor.invoices.ui.main.more.stripe.StripeConnectedFragment


/**
 * Entry point of the fragment component that injects StripeConnectedFragment.
 */
interface StripeConnectedFragmentInjector {
    fun inject(stripeConnectedFragment: StripeConnectedFragment)
}
