package app.reports

import com.mivotor.invoices.data.entities.Invoice

/**
 * Orders invoices as the invoice lists do: newest issue date first, then newest created first.
 */
class InvoiceComparator : Comparator<Invoice> {
    override fun compare(a: Invoice, b: Invoice): Int =
        compareValuesBy(b, a, { it.issueDate.millis }, { it.createdAt })
}
