package paymentoptions

import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment


/**
 * Entry point of the fragment component that injects EditLegalEntityPaymentOptionsFragment.
 */
interface PaymentOptionsComponent {
    fun injectEditLegalEntityPaymentOptionsFragment(editLegalEntityPaymentOptionsFragment: EditLegalEntityPaymentOptionsFragment)
}
