/*
 * Applies an OptionsChanged state to the layout: its first flag goes to the first row and its
 * second to the second row. Any other state makes the cast throw.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import app.databinding.TwoRowsButtonBinding
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsEvent as ViewState

class RowsActiveBinder(private val event: ViewState) : (TwoRowsButtonBinding) -> Unit {

    override fun invoke(binding: TwoRowsButtonBinding) {
        (event as ViewState.OptionsChanged).apply {
            binding.firstRow.setActive(pickupEnabled)
            binding.secondRow.setActive(deliveryEnabled)
        }
    }
}
