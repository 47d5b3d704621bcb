package paymentinstructions

import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment


/**
 * Entry point of the fragment component that injects PaymentInstructionsFragment.
 */
interface PaymentInstructionsFragmentInjector {
    fun injectPaymentInstructionsFragment(paymentInstructionsFragment: PaymentInstructionsFragment)
}
