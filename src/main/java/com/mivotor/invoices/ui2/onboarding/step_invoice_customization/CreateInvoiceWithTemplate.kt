package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

suspend fun OnboardingStepDraveDorViewModel.createInvoiceWithTemplate() {
    val invoice = stubInvoiceUseCase()
        .apply {
            template = this@createInvoiceWithTemplate.template
        }.also {
            // The stub invoice is kept on the view model so later steps reuse the same instance
            // that was previewed.
            this.stubInvoice = it
        }
    val invoicePreview = invoicePreviewUseCase(invoice)
    stateLiveData.i(CustomizationEvent.ShowHtml(html = invoicePreview))
}
