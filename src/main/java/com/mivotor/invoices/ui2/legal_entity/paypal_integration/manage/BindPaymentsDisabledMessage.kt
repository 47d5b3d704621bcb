/*
 * Shows the payments-disabled message when a ToggleChanged event's flag is true and hides it
 * otherwise. The loader posts that flag as the inverse of paymentsEnabled.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import android.view.View
import app.databinding.LegalEntityPaypalBinding

class BindPaymentsDisabledMessage(
    private val state: ManageEvent,
) : (LegalEntityPaypalBinding) -> Unit {

    override fun invoke(binding: LegalEntityPaypalBinding) {
        binding.paymentsDisabledMessage.apply {
            visibility = if ((state as ManageEvent.ToggleChanged).enabled) View.VISIBLE else View.GONE
        }
    }
}
