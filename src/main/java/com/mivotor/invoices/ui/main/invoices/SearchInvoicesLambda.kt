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

/**
 * Pages the invoices that match the search text (all tabs, periods and currencies) and shows them
 * in place of the filtered list until the search is closed.
 */
internal class SearchInvoicesLambda(
    private val model: InvoicesViewModel,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        val pager = Pager(GetPagingConfig()()) { model.findInvoices.invoicesPagingSourceByQuery(query) }
        withContext(Dispatchers.Main) {
            val paged = pager.liveData.cachedIn(model.viewModelScope)
                .map { InvoicePagingFilter.filterPaging(1, it) }
            model.pagedInvoices?.let(model.mediatorLive::removeSource)
            model.pagedInvoices = paged
            model.mediatorLive.addSource(paged) { model.mediatorLive.value = it }
        }
    }
}
