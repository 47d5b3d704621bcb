package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import app.databinding.TwoRowsButtonBinding

class RowsActiveBinder(private val event: ViewState) : (TwoRowsButtonBinding) -> Unit {

    override fun invoke(binding: TwoRowsButtonBinding) {
        (event as ViewState.OptionsChanged).apply {
            binding.firstRow.isActive = pickupEnabled
            binding.secondRow.isActive = deliveryEnabled
        }
    }
}
