/*
 * Loads history only when its toggle is on, then always sends Acknowledge.
 */
package com.mivotor.invoices.ui.main.invoice

suspend fun loadHistoryCoroutine(viewModel: InvoiceViewModel) {
    if (viewModel.historyToggle.isOn) viewModel.loadHistory()
    viewModel.eventChannel.trySend(InvoiceEvent.Acknowledge)
}
