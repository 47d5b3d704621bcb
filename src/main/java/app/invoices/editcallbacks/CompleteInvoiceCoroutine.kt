/*
 * Finishes an invoice save by promoting a fully filled draft to COMPLETED and recording it. It
 * then updates and reports the saved invoice, queues a legacy sync, and emits a mark-sent or
 * mark-paid event.
 */
package app.invoices.editcallbacks

import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceViewModel
import com.mivotor.invoices.ui.main.invoice.edit.InvoiceEditEvent
import kotlinx.coroutines.CoroutineScope

class CompleteInvoiceCoroutine(
  private val invoice : Invoice,
  private val viewModel : EditInvoiceViewModel) : suspend (CoroutineScope) -> Unit {
  override suspend fun invoke(scope: CoroutineScope) {
    // A draft with all required fields becomes completed on save
    if (invoice.isRequiredFieldsFilled() && invoice.sentState == CommonDoc.SentState.DRAFT) {
      invoice.sentState = CommonDoc.SentState.COMPLETED
      viewModel.tracker.recordDocumentCompleted("invoice")
    }
    viewModel.invoiceUpdater.updateInvoice(invoice)
    // sent is set before the events below, so either event always carries true.
    viewModel.sent = true
    viewModel.onInvoiceSaved(invoice)
    SyncController2.enqueueSyncLegacy(viewModel.context())
    val documentId = invoice.id
    // markAsSent alone decides which of the two events is sent.
    if (viewModel.markAsSent) {
      viewModel.events.send(InvoiceEditEvent.MarkSentEvent(documentId, viewModel.sent))
    }
    else  {
      viewModel.events.send(InvoiceEditEvent.MarkPaidEvent(documentId, viewModel.sent))
    }
  }
}
