package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.data.entities.Estimate

/**
 * The "edit" action of the message shown when the estimate's client has no valid e-mail: opens
 * the estimate in the editor.
 */
class SendWithoutEmailAction(
    private val viewModel: EstimateViewModel,
    private val estimate: Estimate
) : () -> Unit {
    override fun invoke() {
        viewModel.events.value = EstimateUiEvent.EditItems(estimate.id)
    }
}
