/*
 * Models a list row as either one invoice or a date header.
 */
package app.invoices.list

import com.mivotor.invoices.data.entities.Invoice
import org.joda.time.DateTime

sealed class InvoiceListItem {
    class InvoiceItem(val invoice: Invoice) : InvoiceListItem()
    class DateHeaderItem(val date: DateTime) : InvoiceListItem()
}
