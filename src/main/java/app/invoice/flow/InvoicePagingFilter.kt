/*
 * Turns paged invoice entities into list items for one tab: each entity is converted to an
 * invoice, filtered by status according to the tab index, wrapped as an item, and separated by
 * date headers.
 */
package app.invoice.flow

import androidx.paging.PagingData
import androidx.paging.filter
import androidx.paging.insertSeparators
import androidx.paging.map
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import app.invoices.list.InvoiceListItem
import app.reports.toInvoice

object InvoicePagingFilter {
    fun filterPaging(index: Int, pagingData: PagingData<InvoiceData>): PagingData<InvoiceListItem> {
        var paging = pagingData.map { entity -> entity.toInvoice() }
        // Index 2 keeps only Paid and Over_paid items; index 3 keeps all others, so those two tabs
        // never share an item.
        paging = when (index) {
            2 -> {
                paging.filter { it.statusOne == "Paid" || it.statusOne == "Over_paid" }
            }
            3 -> {
                paging.filter { it.statusOne != "Paid" && it.statusOne != "Over_paid" }
            }
            else -> paging // інші індекси — без фільтру
        }
        return paging
            .map { InvoiceListItem.InvoiceItem(it) }
            .insertSeparators { prev, next ->
                // заголовок дати там, де змінюється день
                when {
                    // No header is added after the last item.
                    next == null -> null
                    // The first item always gets a header.
                    prev == null -> InvoiceListItem.DateHeaderItem(next.invoice.issueDate)
                    // Comparing start-of-day values means invoices at 09:00 and 17:00 on the same
                    // day share one header.
                    prev.invoice.issueDate.withTimeAtStartOfDay() != next.invoice.issueDate.withTimeAtStartOfDay() ->
                        InvoiceListItem.DateHeaderItem(next.invoice.issueDate)
                    else -> null
                }
            }
    }
}
