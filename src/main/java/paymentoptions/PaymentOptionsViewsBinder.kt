/*
 * Attaches the click and text handlers of the payment options screen to its binding, each built
 * around the same fragment.
 */
package paymentoptions

import app.databinding.EditLegalEntityPaymentOptionsBinding
import app.ext.setOnSafeClick
import app.di.bindOneLineEdit
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.EditLegalEntityPaymentOptionsFragment
import editors.BankTransferEditLambda
import editors.CheckEditLambda
import editors.OpenPayPalLambda
import serial.collections.OtherEditLambda
import shared.FragmentCloseLambda

class PaymentOptionsViewsBinder(private val fragment: EditLegalEntityPaymentOptionsFragment) :
    Function1<EditLegalEntityPaymentOptionsBinding, Unit> {

    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        binding.btnClose.setOnSafeClick(FragmentCloseLambda(fragment, 1))
        // Save always goes through the unconditional save in PaymentOptionsSwitchLambda, with a
        // new instance built on each click.
        binding.btnSave.setOnSafeClick { PaymentOptionsSwitchLambda(fragment, 0)(it) }
        // The Stripe button saves only if the form changed; otherwise it requests the account
        // load.
        binding.btnStripeOnlinePayments.setOnSafeClick(PaymentOptionsClickLambda(fragment, 0))
        binding.btnPayPalOnlinePayments.setOnSafeClick(OpenPayPalLambda(fragment, 1))

        // Each PayPal text edit marks the form changed before storing the email.
        bindOneLineEdit(binding.etPayPal) { PaymentOptionsEditLambda(fragment, 0)(it) }

        bindOneLineEdit(binding.etCheck, CheckEditLambda(fragment, 1))
        bindOneLineEdit(binding.etBankTransfer, BankTransferEditLambda(fragment, 1))
        bindOneLineEdit(binding.etOther, OtherEditLambda(fragment, 1))
    }
}
