/*
 * Callback that posts BackEvent, used by makeInvoice for the missing-business dialog.
 */
package com.mivotor.invoices.ui.main.estimate

class ErrorDismissAction(
    private val viewModel: EstimateViewModel
) : () -> Unit {

    override fun invoke() {
        viewModel.events.postValue(EstimateUiEvent.BackEvent)
    }
}
