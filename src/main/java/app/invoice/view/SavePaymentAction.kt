/*
 * Two suspend actions that change the view model's current invoice and persist it.
 * SavePaymentAction adds a payment or edits the stored one with the same id, keeps payment history
 * entries in line with it, then saves, tracks an event and enqueues a sync. PrintDocumentAction
 * sets the sent state, appends a history entry, saves and syncs. Both end by asking the model to
 * refresh its derived values.
 */
package app.invoice.view

import analytics.EmptyPropertiesBlock
import app.ui.support.SyncController2
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.HistoryType
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.getDocHistoryType
import com.mivotor.invoices.data.entities.getDocHistoryTypeForDate
import com.mivotor.invoices.ui.main.invoice.InvoiceViewModel
import kotlinx.coroutines.CoroutineScope

internal class SavePaymentAction(
    private val model: InvoiceViewModel,
    private val payment: Payment
) {
    suspend operator fun invoke() {
        val invoice = model.invoice
        if (invoice != null) {
            // Matching is by id only, so a payment with a known id edits that entry instead of
            // adding a second one.
            val current = invoice.payments.find { it.id == payment.id }
            if (current == null) {
                // add new payment
                invoice.payments += payment
                // The new history entry is stamped with the payment's own date, not the current
                // time, and is skipped when getDocHistoryType returns null.
                val type = invoice.getDocHistoryType()
                if (type != null) {
                    invoice.docHistory += DocHistory(type, payment.createdAt)
                }
            } else {
                // update payment
                if (current.amount != payment.amount || current.createdAt != payment.createdAt) {
                    // based on the date I calculate type and update the related doc history entries
                    val currentDocHistory = invoice.docHistory.find { it.timestamp == current.createdAt }
                    val otherDocHistory = invoice.docHistory.filter { it.isPaymentType() }

                    // Fields are copied onto the stored object in place, keeping its id; the
                    // history lookup above had to use the old createdAt before this overwrite.
                    current.amount = payment.amount
                    current.type = payment.type
                    current.createdAt = payment.createdAt
                    current.updatedAt = System.currentTimeMillis()

                    currentDocHistory?.timestamp = payment.createdAt

                    // Each payment-type history entry gets its type recomputed for its timestamp;
                    // a null result keeps the old type.
                    otherDocHistory.forEach {
                        it.type = invoice.getDocHistoryTypeForDate(it.timestamp) ?: it.type
                    }
                } else {
                    // update only type
                    current.type = payment.type
                    current.updatedAt = System.currentTimeMillis()
                }
            }

            model.saveInvoice.updateInvoice(invoice)
            model.analytics.track("payment_saved", EmptyPropertiesBlock)
            SyncController2.enqueueSyncLegacy(model.ctx)
        }
        // These refreshes run even when model.invoice is null.
        model.updateStatus()
        model.updateTotal()
        model.updateAmountDue()
        model.updateOverpaid()
        model.updateHistory()
    }
}

/**
 * After the invoice was printed (or, with SENT, sent from its send or share preview): it is marked
 * so, with a history entry, saved and synced.
 */
internal class PrintDocumentAction(
    private val model: InvoiceViewModel,
    private val state: CommonDoc.SentState = CommonDoc.SentState.PRINTED,
    private val history: HistoryType = HistoryType.PRINTED,
) : suspend (CoroutineScope) -> Unit {
    /**
     * Does nothing when model.invoice is null, and refreshes only status and history, unlike
     * SavePaymentAction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        model.invoice?.let { invoice ->
            invoice.sentState = state
            invoice.docHistory += DocHistory(history)
            model.saveInvoice.updateInvoice(invoice)
            SyncController2.enqueueSyncLegacy(model.ctx)
            model.updateStatus()
            model.updateHistory()
        }
    }
}
