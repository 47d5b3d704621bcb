/*
 * Supplies paging sources for a search query. Each invoke returns whatever source the DAO builds
 * for the stored key, so this object can act as a PagingSource factory.
 */
package app.invoice.flow

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData

class InvoiceLookupLambda(
    val source: InvoicePagingDeps,
    val key: String
) : Function0<PagingSource<Int, InvoiceData>> {
    override fun invoke(): PagingSource<Int, InvoiceData> =
        source.invoicesRepository.invoicesPagingSourceByQuery(key)
}
