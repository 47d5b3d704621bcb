/*
 * Pages one currency's invoices between two timestamps from the DAO as LiveData, passing each
 * PagingData through filterPaging.
 */
package app.invoice.flow

import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.liveData
import app.paging.GetPagingConfig
import data.dao.InvoiceDao
import saldo.utils.entities.Currency
import app.invoice.flow.InvoicePagingFilter as MapPagingDataInvoice

/**
 * Pages the invoices of one currency within a time range as live data.
 */
class InvoicesByPeriodPagerFactory(
  private val invoicesRepository: InvoiceDao,
  private val getPagingConfig: GetPagingConfig,
  private val mapPagingDataInvoice: MapPagingDataInvoice
) {

  /**
   * getPagingConfig is called once per pager. mergedImageSize becomes filterPaging's first
   * argument.
   */
  fun createReportPager(
    mergedImageSize: Int,
    from: Long,
    to: Long,
    currency: Currency
  ) = Pager(getPagingConfig()) {
    // Pager calls this lambda for a new paging source after each invalidation.
    invoicesRepository.invoicesPagingSourceInRange(currency, from, to)
  }.liveData.map { pagingData ->
    mapPagingDataInvoice.filterPaging(mergedImageSize, pagingData)
  }
}
