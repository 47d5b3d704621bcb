package app.invoices.list

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.liveData
import app.invoice.flow.InvoicePagingFilter
import app.paging.GetPagingConfig
import com.mivotor.invoices.data.db.entities.invoice.InvoiceData
import com.mivotor.invoices.ui.main.invoices.InvoicesViewModel
import data.dao.InvoiceDao
import saldo.utils.entities.Currency

// What DateRangeLoader pages the invoice list with.

/** The paged source of all invoices of a currency (all currencies for null). */
class InvoicePagingFactory(private val invoices: InvoiceDao) {
    fun newSource(currency: Currency?): PagingSource<Int, InvoiceData> = invoices.invoicesPagingSourceByCurrency(currency)
}

/** The invoices of a status tab, a date range and a currency, paged. */
class InvoicesRangeSource(private val invoices: InvoiceDao) {
    fun load(status: Int, from: Long, to: Long, currency: Currency?): LiveData<PagingData<InvoiceListItem>> =
        Pager(GetPagingConfig()()) { invoices.invoicesPagingSourceInRange(currency, from, to) }
            .liveData.map { InvoicePagingFilter.filterPaging(status, it) }
}

/** The stored custom date range of the invoice list. */
class CustomRangeProvider(private val model: InvoicesViewModel) {
    fun range(): Pair<Long, Long> = InvoicesViewModel.periodRange(model, -1)
}

/** DateRangeLoader's name for posting a state. */
internal fun <T> MutableLiveData<T>.i(value: T) = postValue(value)
