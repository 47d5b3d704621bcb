package app.invoice.view

import com.mivotor.invoices.data.entities.Payment

/** Orders payments newest first, by the date they were made. */
class PaymentDateComparator : Comparator<Payment> {
    override fun compare(a: Payment, b: Payment): Int = b.createdAt.compareTo(a.createdAt)
}
