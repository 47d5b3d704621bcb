/*
 * Connects a stream of invoice list pages to the view model's `mergedEvents` mediator. The
 * secondary constructor wraps a plain `LiveData` in a mediator that copies each value. `run` swaps
 * the source, so only the latest page stream feeds `mergedEvents`.
 */
package com.mivotor.invoices.ui.main.invoices

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.viewModelScope
import pagination.PageData
import pagination.cacheIn
import app.invoices.list.InvoiceListItem

internal class ObserveInvoicesJob(
    private val model: InvoicesViewModel,
    private val invoicesLiveData: MediatorLiveData<PageData<InvoiceListItem>>
) {
    /** For a plain LiveData of pages (DateRangeLoader): it feeds the job through a mediator. */
    constructor(model: InvoicesViewModel, liveData: androidx.lifecycle.LiveData<PageData<InvoiceListItem>>) :
        this(model, MediatorLiveData<PageData<InvoiceListItem>>().apply { addSource(liveData) { value = it } })

    fun run() {
        // Detaches the stream from the previous run first. Without this, old and new pages would
        // both reach `mergedEvents`.
        if (model.source != null) {
            model.mergedEvents.removeSource(model.source ?: return)
        }
        val viewModelScope = model.viewModelScope
        // Caches the pages in the view model's scope, so the cache lasts as long as the view
        // model.
        val pagingDataLiveData = invoicesLiveData.cacheIn(viewModelScope)
        model.mergedEvents.addSource(pagingDataLiveData, { data: PageData<InvoiceListItem>? ->
            model.mergedEvents.setValue(
                data
            )
        })
        // Kept so the next `run` can remove it.
        model.source = pagingDataLiveData
    }
}
