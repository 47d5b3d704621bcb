/*
 * Logs the error, then, if HTML is given, sets linesState to an HtmlState directly on the calling
 * thread.
 */
package com.mivotor.invoices.ui.main.invoice

import app.di.AppUtils

private class ShareErrorHandler(
    private val vm: InvoiceViewModel,
) : (String?, Throwable) -> Unit {

    override fun invoke(html: String?, error: Throwable) {
        AppUtils.logError(error)

        html?.let {
            vm.linesState.value = InvoiceViewState.HtmlState(html)
        }
    }
}
