/*
 * Forwards each paging data value to the view model's list LiveData and sends ClientsAction.Add
 * only while the shared boolean reference is still false, then sets it.
 */
package com.mivotor.invoices.ui.main.more.clients

import app.clients.list.ListItem
import androidx.paging.PagingData
import kotlin.jvm.internal.Ref

class PagingDataObserver(
    private val model: ClientsListViewModel,
    private val shownFlag: Ref.BooleanRef,
) : (PagingData<ListItem>) -> Unit {

    override fun invoke(data: PagingData<ListItem>) {
        model.pagingLiveData.value = data
        if (!shownFlag.element) {
            model.eventChannel.value = ClientsAction.Add.instance
            shownFlag.element = true
        }
    }
}
