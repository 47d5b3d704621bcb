/*
 * Turns a document's history events into display rows, where each event becomes a pair of a
 * localized label and its formatted time. mapHistory sorts the events and picks a string resource
 * for each event type. It then asks the date formatter to render that event's millisecond
 * timestamp. Only CREATED and SENT depend on the document type; the other event types share one
 * label for invoices and estimates.
 */
package app.invoice.flow

import android.content.Context
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocHistory
import com.mivotor.invoices.data.entities.HistoryType

class HistoryLabelMapper(
    private val ctx: Context,
    private val dateFormatter: LocalizedDateFormatter
) {

    // documentType: 1 = invoice, 2 = estimate
    fun mapHistory(documentType: Int, history: List<DocHistory>): List<Pair<String, String>> {
        // Sorts by the type's ordinal, not by timestamp, so the events come out in enum order.
        return history.sortedBy { it.type.ordinal }
            .map { item ->
                val label = when (item.type) {
                    // A documentType other than 1 or 2 throws only when a CREATED or SENT event is
                    // present, and the exception aborts the whole mapping. For example, type 3
                    // with only a FULLY_PAID event maps fine, but type 3 with a CREATED event
                    // fails. Because this when is an expression with no else branch, every
                    // HistoryType value must be listed here.
                    HistoryType.CREATED -> when (documentType) {
                        1 -> ctx.getString(R.string.history_event_invoice_created)
                        2 -> ctx.getString(R.string.history_event_estimate_created)
                        else -> throw RuntimeException("Unknown document type")
                    }

                    HistoryType.SENT -> when (documentType) {
                        1 -> ctx.getString(R.string.history_event_invoice_sent)
                        2 -> ctx.getString(R.string.history_event_estimate_sent)
                        else -> throw RuntimeException("Unknown document type")
                    }

                    // Payment, overdue, print, open and signature events ignore documentType, so
                    // they map even for an unknown document type.
                    HistoryType.PARTIALLY_PAID -> ctx.getString(R.string.history_event_partially_paid)
                    HistoryType.OVERPAID -> ctx.getString(R.string.invoice_got_overpaid)
                    HistoryType.FULLY_PAID -> ctx.getString(R.string.history_event_fully_paid)
                    HistoryType.OVERDUE -> ctx.getString(R.string.invoice_got_overdue)
                    HistoryType.PRINTED -> ctx.getString(R.string.invoice_printed)
                    HistoryType.OPENED -> ctx.getString(R.string.invoice_opened)
                    HistoryType.CLIENT_SIGNED -> ctx.getString(R.string.client_signed)
                }
                // The second element of each pair is the event time that the localized formatter
                // renders from its millisecond timestamp.
                label to dateFormatter.formatMillis(item.timestamp)
            }
    }
}
