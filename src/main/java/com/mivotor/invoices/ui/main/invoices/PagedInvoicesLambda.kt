package com.mivotor.invoices.ui.main.invoices

import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.invoice.flow.InvoicePagingFilter
import app.paging.GetPagingConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Currency

/**
 * Pages the invoices of the period filter (5 = all dates) and currency, keeps those of the status
 * tab, and makes them the list the screen observes in place of the previous query.
 */
internal class PagedInvoicesLambda(
    private val filterDate: Int,
    private val model: InvoicesViewModel,
    private val status: Int,
    private val currency: Currency?,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pager = Pager(GetPagingConfig()()) {
            if (filterDate == 5) {
                model.getInvoices.invoicesPagingSourceByCurrency(currency)
            } else {
                val (from, to) = InvoicesViewModel.periodRange(model, filterDate)
                model.getInvoicesByDate.invoicesPagingSourceInRange(currency, from, to)
            }
        }
        withContext(Dispatchers.Main) {
            val paged = pager.liveData.cachedIn(model.viewModelScope)
                .map { InvoicePagingFilter.filterPaging(status, it) }
            model.pagedInvoices?.let(model.mediatorLive::removeSource)
            model.pagedInvoices = paged
            model.mediatorLive.addSource(paged) { model.mediatorLive.value = it }
        }
    }
}
