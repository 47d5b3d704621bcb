package app.invoice.flow

import androidx.paging.PagingSource

/**
 * Builds a fresh paging source for a fixed query each time it is invoked.
 */
class InvoiceLookupLambda(
    val source: InvoicePagingDeps,
    val key: String
) : Function0<PagingSource<Int, InvoiceListItem>> {
    override fun invoke(): PagingSource<Int, InvoiceListItem> =
        source.invoicesRepository.invoicesPagingSourceByQuery(key)
}
