/*
 * Logs the throwable and, only when a message id is given, sets it as an HtmlState on
 * sendStatusLiveData.
 */
package com.mivotor.invoices.ui.main.estimate

import app.di.AppUtils

class ShareErrorHandler(private val viewModel: EstimateViewModel) : Function2<String?, Throwable, Unit> {
    override operator fun invoke(messageId: String?, throwable: Throwable) {
        AppUtils.logError(throwable)
        if (messageId != null) {
            viewModel.sendStatusLiveData.value = EstimateState.HtmlState(messageId)
        }
    }
}
