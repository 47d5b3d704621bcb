/*
 * Suspending callable that returns the holder's InvoiceDao hasInvoices result.
 */
package app.invoice.flow

import holder.InvoiceDaoHolder

class HasInvoicesLambda(private val holder: InvoiceDaoHolder) {
    suspend operator fun invoke(): Boolean {
        return holder.invoiceDao.hasInvoices()
    }
}
