/*
 * Runs the view model's required-field, recipient and signature checks in that order on the
 * current invoice. When all three pass, it launches the coroutine that marks the invoice sent, and
 * a null invoice skips everything.
 */
package app.invoices.editcallbacks

import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.markInvoiceSentCoroutine
import kotlinx.coroutines.CoroutineScope

class SaveInvoiceDraftCoroutine(private val viewModel : EditInvoiceViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // Each check yields null when the invoice is not ready to be sent
    viewModel.invoice?.let {
      viewModel.checkRequiredFields(it)
    }?.let {
      viewModel.checkRecipient(it)
    }?.let {
      viewModel.checkSignature(it)
    }?.let {
      viewModel.launch { markInvoiceSentCoroutine(invoice = it, viewModel = viewModel) }
    }
  }
}
