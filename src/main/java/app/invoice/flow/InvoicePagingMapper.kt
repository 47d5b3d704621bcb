package app.invoice.flow

import androidx.paging.PagingData
import app.invoices.list.InvoiceListItem
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData

/** The invoices of a status tab (see InvoicePagingFilter) with their date headers (DateRangeLoader). */
class InvoicePagingMapper(
    private val factory: app.invoices.list.InvoicePagingFactory,
    private val status: Int
) : (PagingData<InvoiceData>) -> PagingData<InvoiceListItem> {
    override fun invoke(data: PagingData<InvoiceData>) = InvoicePagingFilter.filterPaging(status, data)
}
