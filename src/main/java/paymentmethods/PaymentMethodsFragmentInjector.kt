package paymentmethods

import com.mivotor.invoices.ui.main.more.payment_options.PaymentOptionsFragment


/**
 * Entry point of the fragment component that injects PaymentOptionsFragment.
 */
interface PaymentMethodsFragmentInjector {
    fun injectPaymentOptionsFragment(paymentOptionsFragment: PaymentOptionsFragment)
}
