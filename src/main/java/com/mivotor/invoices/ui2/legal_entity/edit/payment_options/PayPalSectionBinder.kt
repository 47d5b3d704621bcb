/*
 * Shows or hides the PayPal header, divider and email input together, driven by the enabled flag
 * of a PaymentOptionToggled state.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import androidx.core.view.isVisible
import app.databinding.EditLegalEntityPaymentOptionsBinding
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent2 as ViewState2

class PayPalSectionBinder(
    private val state: ViewState2,
) : (EditLegalEntityPaymentOptionsBinding) -> Unit {

    override fun invoke(binding: EditLegalEntityPaymentOptionsBinding) {
        with(binding) {
            // Any other state type throws ClassCastException, and the next two lines rely on this
            // cast.
            paypalHeader.isVisible = (state as ViewState2.PaymentOptionToggled).enabled
            paypalDivider.isVisible = (state).enabled
            etPayPal.isVisible = (state).enabled
        }
    }
}
