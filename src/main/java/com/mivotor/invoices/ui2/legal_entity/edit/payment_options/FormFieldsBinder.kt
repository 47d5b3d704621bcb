package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import app.databinding.EditLegalEntityPaymentOptionsBinding

class FormFieldsBinder(
    private val state: ViewState,
) : (EditLegalEntityPaymentOptionsBinding) -> Unit {

    /**
     * Expects a SubmitDetailsEvent; any other ViewState throws ClassCastException.
     */
    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        with(binding) {
            with((state as ViewState.SubmitDetailsEvent)) {
                // Null values set the field to empty text.
                etPayPal.setText(paypalEmail)
                etBankTransfer.setText(bankTransferDetails)
                etCheck.setText(checkPayableTo)
                etOther.setText(otherDetails)
            }
        }
    }
}
