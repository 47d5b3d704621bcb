/*
 * Enables the two-row layout's button from a ShippingToggled state's flag; any other ViewState
 * makes the cast in invoke throw.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import app.databinding.TwoRowsButtonBinding
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsEvent as ViewState

class ContinueButtonBinder(private val event: ViewState) : (TwoRowsButtonBinding) -> Unit {

    override fun invoke(binding: TwoRowsButtonBinding) {
        binding.button.isEnabled = (event as ViewState.ShippingToggled).enabled
    }

}
