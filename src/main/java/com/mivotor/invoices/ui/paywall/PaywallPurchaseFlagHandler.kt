/*
 * Ends progress by setting the view model's progress state to Idle, then posts a refresh event
 * when the flag is true and a loading event when it is false.
 */
package com.mivotor.invoices.ui.paywall

internal class PaywallPurchaseFlagHandler(
    private val viewModel: PaywallViewModel
) : (Boolean) -> Unit {

    override fun invoke(purchaseFlag: Boolean) {
        viewModel.progressState.value = PaywallUiState.Idle()

        if (purchaseFlag) {
            viewModel.events.value = PaywallEvent.RefreshEvent

        } else {
            viewModel.events.value = PaywallEvent.LoadingEvent
        }
    }
}
