/*
 * Saves an edited invoice with a fresh updatedAt stamp and then its payments, with both writes on
 * the IO dispatcher.
 */
package app.invoice.flow

import com.mivotor.invoices.data.entities.Invoice
import data.dao.InvoiceDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class InvoiceUpdater(
    private val invoicesRepository: InvoiceDao,
) {
    suspend fun updateInvoice(invoice: Invoice) {
        withContext(Dispatchers.IO) {
            invoicesRepository.saveInvoice(
                invoice.copy(updatedAt = System.currentTimeMillis())
            )
            // Payments come from the passed invoice, since the copy differs only in updatedAt.
            invoicesRepository.savePayments(invoice.id, invoice.payments)
        }
    }
}
