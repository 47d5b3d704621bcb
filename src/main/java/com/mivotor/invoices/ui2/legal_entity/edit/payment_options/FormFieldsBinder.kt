/*
 * Copies the text values of a SubmitDetailsEvent state into the four payment-option inputs.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import app.databinding.EditLegalEntityPaymentOptionsBinding
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent as ViewState

class FormFieldsBinder(
    private val state: ViewState,
) : (EditLegalEntityPaymentOptionsBinding) -> Unit {

    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        with(binding) {
            // Any other state throws ClassCastException. The state's name fills PayPal, secondLine
            // fills bank transfer, color fills check, and text fills other.
            with((state as ViewState.SubmitDetailsEvent)) {
                etPayPal.setText(name)
                etBankTransfer.setText(secondLine)
                etCheck.setText(color)
                etOther.setText(text)
            }
        }
    }
}
