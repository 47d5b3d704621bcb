package app.invoice.view

import com.mivotor.invoices.data.entities.Payment

/** What the invoice screen does for a payment picked or edited on it, and on a refresh. */
interface InvoiceActions {
    fun onPaymentSelected(payment: Payment)
    fun onPaymentUpdated(item: Payment)
    fun onRefresh()
}
