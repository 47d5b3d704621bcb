/*
 * Callback that posts OpenEstimateEvent with the id of the estimate it was built with, read when
 * invoked.
 */
package com.mivotor.invoices.ui.main.estimate

import com.mivotor.invoices.data.entities.Estimate

class EstimateIdEventAction(
    private val viewModel: EstimateViewModel,
    private val estimate: Estimate
) : () -> Unit {

    override fun invoke() {
        viewModel.events.postValue(EstimateUiEvent.OpenEstimateEvent(estimate.id))
    }
}
