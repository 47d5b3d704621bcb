/*
 * Syncs online payments only while the toggle is on, then reports the loading flag. The class
 * wraps this as a suspend function of a coroutine scope.
 */
package com.mivotor.invoices.ui.main.invoice.edit

suspend fun checkOnlinePaymentsCoroutine(viewModel: EditInvoiceViewModel) {
    val onlinePaymentsToggle = viewModel.onlinePaymentsToggle
    if (onlinePaymentsToggle.isOn()) {
        viewModel.syncOnlinePayments()
    }
    // Posted in both cases, so the screen always gets the current isLoading value.
    viewModel.events.post(InvoiceEditEvent.LoadingEvent(viewModel.isLoading))
}

/** The discard's coroutine (DiscardChangesListener): runs [checkOnlinePaymentsCoroutine]. */
class CheckOnlinePaymentsCoroutine(
    private val viewModel: EditInvoiceViewModel,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?,
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = checkOnlinePaymentsCoroutine(viewModel)
}
