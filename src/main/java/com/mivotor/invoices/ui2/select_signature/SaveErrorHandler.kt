/*
 * Handles a failed signature save by switching the view model's loading state off and then
 * publishing the error as an event for the screen.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.Event as SelectSignatureEvent

internal class SaveErrorHandler(
    private val viewModel: SelectSignatureViewModel
) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        viewModel.apply {
            loadingLiveData.setValue(SelectSignatureEvent2.Enabled(false))
            events.setValue(SelectSignatureEvent.ErrorEvent(error))
        }
    }
}
