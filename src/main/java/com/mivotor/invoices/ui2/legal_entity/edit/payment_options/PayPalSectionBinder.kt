package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import androidx.core.view.isVisible
import app.databinding.EditLegalEntityPaymentOptionsBinding

class PayPalSectionBinder(
    private val state: ViewState2,
) : (EditLegalEntityPaymentOptionsBinding) -> Unit {

    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        with(binding) {
            // Expects a PayPalSection state, or the cast throws. The header, divider and email
            // field always share one visibility.
            paypalHeader.isVisible = (state as ViewState2.PayPalSection).showPaypal
            paypalDivider.isVisible = (state).showPaypal
            etPayPal.isVisible = (state).showPaypal
        }
    }
}
