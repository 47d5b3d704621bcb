package app.invoices.editcallbacks

import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel

/** ApplyLegalEntityCoroutine's "signature repository": the applied business's signature goes onto the invoice being edited. */
class InvoiceSignatureKeeper(private val viewModel: EditInvoiceViewModel) {
    fun save(signature: String) = viewModel.updateSignature(signature)
}
