/*
 * Runs the duplicate-invoice flow only when canCreateDocument allows a new document, handing
 * duplicateInvoice to the view model's launch; otherwise it posts a dismiss event.
 */
package com.mivotor.invoices.ui.main.invoice

import kotlinx.coroutines.CoroutineScope

/** The details screen's duplicate button: `vm.launch(DuplicateInvoiceBlock(vm, null))`. */
class DuplicateInvoiceBlock(private val vm: InvoiceViewModel, private val x: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = vm.validateInvoice()
}

private suspend fun InvoiceViewModel.validateInvoice() {
    val canCreate = canCreateInvoiceUseCase.canCreateDocument()
    if (canCreate) {
        launch { duplicateInvoice() }
    } else {
        events.postValue(InvoiceEvent.Dismiss)
    }
}
