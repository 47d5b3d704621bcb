package app.reports

import com.mivotor.invoices.data.entities.Invoice

/** Orders invoices by issue date, newest first, and invoices of one day by number. */
class InvoiceComparator : Comparator<Invoice> {
    override fun compare(a: Invoice, b: Invoice): Int =
        compareValues(b.issueDate.millis, a.issueDate.millis).takeIf { it != 0 }
            ?: compareValues(a.number, b.number)
}
