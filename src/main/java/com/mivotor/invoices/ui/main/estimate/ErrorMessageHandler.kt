/*
 * Always logs the throwable, then posts ShareHtmlEvent only when html is non-null, so a null html
 * only logs.
 */
package com.mivotor.invoices.ui.main.estimate

import app.di.AppUtils

class ErrorMessageHandler(
    private val viewModel: EstimateViewModel
) : (String?, Throwable?) -> Unit {

    override fun invoke(html: String?, throwable: Throwable?) {
        AppUtils.logError(throwable)
        if (html != null) {
            viewModel.events.postValue(EstimateUiEvent.ShareHtmlEvent(html))
        }
    }
}
