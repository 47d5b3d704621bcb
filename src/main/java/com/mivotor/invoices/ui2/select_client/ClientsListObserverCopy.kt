package com.mivotor.invoices.ui2.select_client

import kotlin.jvm.internal.Ref
import app.clients.list.ListItem
import androidx.paging.PagingData

/**
 * The flag lives in a shared Ref, so it stays set across every emission that goes through this
 * observer.
 */
class ClientsListObserverCopy(
    private val viewModel: SelectClientViewModel,
    private val resultFlag: Ref.BooleanRef
) : (PagingData<ListItem>) -> Unit {
    override fun invoke(pagingData: PagingData<ListItem>) {
        viewModel.stateLiveData.setValue(pagingData)
        // Only the first page of data triggers ScrollToTopAction; later emissions update the state
        // only.
        if (!resultFlag.element) {
            viewModel.actionChannel.setValue(SelectClientAction.ScrollToTopAction)
            resultFlag.element = true
        }
    }
}
