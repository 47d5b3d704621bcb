/*
 * Callback for optional HTML plus an error: always logs the error, and posts an HTML preview event
 * only when HTML is non-null.
 */
package com.mivotor.invoices.ui.main.invoice

import app.di.AppUtils

internal class ErrorMessageHandler(
    private val vm: InvoiceViewModel,
) : (String?, Throwable?) -> Unit {

    override fun invoke(
        html: String?,
        error: Throwable?,
    ) {
        AppUtils.logError(error)

        html?.let {
            vm.events.postValue(InvoiceEvent.ShowHtmlPreview(it))
        }
    }
}
