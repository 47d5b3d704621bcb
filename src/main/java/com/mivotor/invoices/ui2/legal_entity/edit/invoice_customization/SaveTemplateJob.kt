package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.invoice.flow.InvoiceHtmlCoroutine

class SaveTemplateJob(private val viewModel: EditLegalEntityDraveDorViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        // A stub invoice is created only once and reused from the cached state afterwards.
        val invoice = viewModel.stubInvoiceState ?: viewModel.stubInvoice.create()
        invoice.template = viewModel.getFormTemplate()
        viewModel.stubInvoiceState = invoice
        // HTML is rendered on the IO dispatcher and the result is set back on the calling context.
        viewModel.previewChangeLiveData.value.value =
            CustomizationState.PreviewLoadedState(
                withContext(Dispatchers.IO, InvoiceHtmlCoroutine(viewModel.invoicePreview, invoice, null))
            )
    }
}
