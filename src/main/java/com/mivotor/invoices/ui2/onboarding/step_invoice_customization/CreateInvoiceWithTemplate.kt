/*
 * Builds a sample invoice carrying the view model's current template, keeps it as the preview
 * stub, renders it to HTML and posts that as ShowHtml.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

suspend fun OnboardingStepDraveDorViewModel.createInvoiceWithTemplate() {
    val invoice = stubInvoice.createSampleInvoice()
        .apply {
            template = this@createInvoiceWithTemplate.template
        }.also {
            stubInvoiceForPreview = it
        }
    val invoicePreview = getInvoicePreview.createHtml(invoice)
    stateLiveData.postValue(CustomizationEvent.ShowHtml(html = invoicePreview))
}
