package editpayment

import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment


/**
 * Entry point of the fragment component that injects PaymentFragment.
 */
interface EditPaymentFragmentInjector {
    fun inject(paymentFragment: PaymentFragment)
}
