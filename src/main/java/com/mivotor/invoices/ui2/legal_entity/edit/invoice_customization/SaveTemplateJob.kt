/*
 * Coroutine job that builds the invoice preview: it reuses the cached sample invoice or creates
 * one, applies the form template, caches it on the view model and publishes the rendered HTML.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SaveTemplateJob(private val viewModel: EditLegalEntityDraveDorViewModel) {
    suspend operator fun CoroutineScope.invoke() {
        val invoice = viewModel.stubInvoiceForPreview ?: viewModel.stubInvoice.createSampleInvoice()
        invoice.template = viewModel.getFormTemplate2()
        viewModel.stubInvoiceForPreview = invoice
        // The HTML is rendered on Dispatchers.IO, and the state is then assigned back on the
        // caller's context.
        viewModel.previewChangeLiveData.value =
            CustomizationState.PreviewLoadedState(
                withContext(Dispatchers.IO) { viewModel.getInvoicePreview.createHtml(invoice) }
            )
    }
}
