/*
 * Routes a failure to the screen: it turns the loading state off and posts the throwable as an
 * error event.
 */
package com.mivotor.invoices.ui2.select_signature

import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2 as ViewState

class ErrorHandler constructor(
    private val viewModel: SelectSignatureViewModel
) : Function1<Throwable, Unit> {

    override fun invoke(
        it: Throwable
    ) {
        viewModel.loadingLiveData.value = ViewState.Enabled(false)
        viewModel.events.value = Event.ErrorEvent(it)
    }
}
