/*
 * Requests a share link for an invoice on the IO dispatcher, with a progress header shown while
 * the request runs. The result becomes either an error event or a message-preview event built from
 * the link.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Invoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sharing.CreateShareLinkLambda
import app.sharing.ShareLinkUseCase

internal suspend fun InvoiceViewModel.shareInvoiceLink(invoice: Invoice) {
    headerState.postValue(InvoiceViewState.ProgressState(
        isLoading = true,
        text = ctx.getString(R.string.creating_link),
    ))

    val id = invoice.id

    val response = withContext(
        Dispatchers.IO,
        CreateShareLinkLambda(
            shareLink,
            ShareLinkUseCase.ShareLinkType.INVOICE,
            id,
        ),
    )

    // Progress is cleared before the response is checked, so the spinner goes away on both the
    // error and success paths.
    headerState.postValue(InvoiceViewState.ProgressState(isLoading = false))

    // A null response and a response without a link both lead to the error event.
    val link = response?.link

    if (link == null) {
        val text = ctx.getString(R.string.text_something_wrong)
        val buttonText = ctx.getString(R.string.text_got_it)

        events.postValue(InvoiceEvent.ShowError(text, buttonText))
    } else {
        val preview = buildMessagePreview(
            invoice,
            link,
        )

        events.postValue(InvoiceEvent.ShareMessagePreview(preview))
    }
}
