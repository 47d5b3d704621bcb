package app.invoices.editcallbacks

import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import kotlinx.coroutines.CoroutineScope

class SaveInvoiceCoroutine(private val viewModel : EditInvoiceViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Each check yields null when the invoice is not ready to be completed
    viewModel.invoice?.let {
      viewModel.checkRequiredFields(it)
    }?.let {
      viewModel.checkRecipient(it)
    }?.let {
      viewModel.checkSignature(it)
    }?.let {
      // Completion runs only after all three checks pass; a null invoice or any failed check
      // launches nothing.
      viewModel.launch(CompleteInvoiceCoroutine(invoice = it, viewModel = viewModel))
    }
  }
}
