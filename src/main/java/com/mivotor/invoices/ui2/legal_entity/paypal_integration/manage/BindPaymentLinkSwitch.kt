/*
 * Enables the payment link switch and sets its checked state from a ConnectionState's connected
 * flag. The state must be a ConnectionState, or the cast throws.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import app.databinding.LegalEntityPaypalBinding
import paypal.manage.callbacks.PayPalToggleListener as PaymentLinkSwitchListener

class BindPaymentLinkSwitch(
    private val state: ManageState,
    private val fragment: PayPalIntegrationManageFragment,
) : (LegalEntityPaypalBinding) -> Unit {

    override fun invoke(binding: LegalEntityPaypalBinding) {
        binding.paymentLinkSwitch.isEnabled = true
        val pa = (state as ManageState.ConnectionState).connected
        binding.paymentLinkSwitch.isChecked = pa
        // The listener is attached after isChecked is set, so the newly attached listener does not
        // hear about this initial value.
        binding.paymentLinkSwitch.setOnCheckedChangeListener(PaymentLinkSwitchListener(fragment))
    }
}
