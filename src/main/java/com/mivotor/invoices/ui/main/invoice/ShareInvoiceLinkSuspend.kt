package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Invoice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.sharing.CreateShareLinkLambda
import app.sharing.ShareLinkUseCase

private suspend fun InvoiceViewModel.shareInvoiceLink(invoice: Invoice) {
    // The loading text shows while the link is created on the IO dispatcher.
    progressStateLiveData.value.value = InvoiceViewState.ProgressState(
        isLoading = true,
        text = context.getString(R.string.creating_link),
    )

    val id = invoice.id

    val response = withContext(
        Dispatchers.IO,
        CreateShareLinkLambda(
            shareLinkUseCase,
            ShareLinkUseCase.ShareLinkType.INVOICE,
            id,
        ),
    )

    // Cleared before the result is checked, so the indicator hides on success and failure alike.
    progressStateLiveData.value.value = InvoiceViewState.ProgressState(isLoading = false)

    val link = response?.link

    // A null response and a response without a link are both reported as an error.
    if (link == null) {
        val text = context.getString(R.string.text_something_wrong)
        val buttonText = context.getString(R.string.text_got_it)

        events.value = InvoiceEvent.ShowError(text, buttonText)
    } else {
        val preview = createMessagePreview(
            invoice,
            link,
        )

        events.value = InvoiceEvent.ShareMessagePreview(preview)
    }
}
