package app.invoice.flow

import androidx.paging.PagingData
import app.paging.GetPagingConfig
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import app.invoice.flow.InvoicePagingFilter as MapPagingDataInvoice
import data.dao.InvoiceDao

/**
 * Holds the invoice repository, paging config and page mapper used for invoice paging.
 */
class InvoicePagingFactory(
  private val invoicesRepository: InvoiceDao,
  private val getPagingConfig: GetPagingConfig,
  private val mapPagingDataInvoice: MapPagingDataInvoice
) {

  /** Maps each page through [mapPagingDataInvoice] with the given page size. */
  fun pagingDataMapper(pageSize: Int) = { pagingData: PagingData<InvoiceData> ->
    mapPagingDataInvoice.filterPaging(pageSize, pagingData)
  }
}
