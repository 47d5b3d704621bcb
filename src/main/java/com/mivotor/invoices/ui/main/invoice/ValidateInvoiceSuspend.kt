package com.mivotor.invoices.ui.main.invoice

/**
 * When creation is refused, the screen is dismissed instead of duplicating the invoice.
 */
private suspend fun InvoiceViewModel.validateInvoice() {
    val canCreate = canCreateInvoiceUseCase.canCreateDocument()
    if (canCreate) {
        launch { duplicateInvoice() }
    } else {
        events.postValue(InvoiceEvent.Dismiss)
    }
}
