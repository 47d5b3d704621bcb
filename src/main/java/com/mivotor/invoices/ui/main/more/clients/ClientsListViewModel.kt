/*
 * Holds the clients list screen state. A mediator LiveData carries paged list items from either
 * the full clients source or a search source, with only one attached at a time. Separate LiveData
 * fields carry UI state, and a single-event channel carries actions. Construction logs a shown
 * event and loads the full list; reloadClients or updateClientsPagedListSource later swaps the
 * source.
 */
package com.mivotor.invoices.ui.main.more.clients

import app.clients.list.ListItem
import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import app.clients.search.ClientsPagingUseCase
import app.clients.search.ClientsPagingUseCase as GetClientsUseCase
import app.clients.search.ClientUpdater as ClientRepository
import app.viewmodel.RxViewModel as SyncController
import com.mivotor.invoices.data.entities.Client
import app.viewmodel.SingleLiveEvent

class ClientsListViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val getClients: GetClientsUseCase,
    val findClients: ClientsPagingUseCase,
    val saveClient: ClientRepository,
) : SyncController() {

    val contextProvider = lazy { context }

    val pagingLiveData by lazy { MediatorLiveData<PagingData<ListItem>>() }
    val eventChannel by lazy { SingleLiveEvent<ClientsAction>() }
    val refreshState by lazy { MutableLiveData<ClientsState>() }
    val emptyViewState by lazy { MutableLiveData<ClientsState>() }
    val errorState by lazy { MutableLiveData<ClientsState>() }
    val loadingState by lazy { MutableLiveData<ClientsState>() }
    val scrollState by lazy { MutableLiveData<ClientsState>() }
    /**
     * Building this list reads every lazy state field above, so all of them are created at
     * construction. The order is refresh, empty view, error, loading, scroll.
     */
    val stateSources = listOf(
        refreshState,
        emptyViewState,
        errorState,
        loadingState,
        scrollState
    )

    /**
     * Tracks the source now attached to pagingLiveData so the next swap can detach it; null until
     * the first load.
     */
    private var currentPagedData: LiveData<PagingData<ListItem>>? = null

    init {
        analyticsCore.sendEvent("clientsList_shown") {
            // Value first, key second; the value is null when no place extra was passed in.
            put(savedStateHandle.get<String>("Editor.PLACE_EXTRA"), "place")
        }
        reloadClients()
    }

    fun reloadClients() {
        // Only the latest paged source may feed the list
        currentPagedData?.let { pagingLiveData.removeSource(it) }

        // Local to this call, so each reload sends ClientsAction.Add once, on the first page data
        // of the new source.
        var shownFlag = false
        // cachedIn on viewModelScope keeps the paging data alive across observers until the view
        // model is cleared.
        val pagedData = getClients().asLiveData().cachedIn(viewModelScope)
        pagingLiveData.addSource(pagedData) {
            pagingLiveData.value = it
            if (!shownFlag) {
                eventChannel.value = ClientsAction.Add.instance
                shownFlag = true
            }
        }
        currentPagedData = pagedData
    }

    /** Shows the clients matching the query in place of the current list. */
    fun updateClientsPagedListSource(query: String) {
        currentPagedData?.let { pagingLiveData.removeSource(it) }
        val pagedData = findClients.search(query).asLiveData().cachedIn(viewModelScope)
        // Unlike reloadClients, search results never send ClientsAction.Add.
        pagingLiveData.addSource(pagedData) { pagingLiveData.value = it }
        currentPagedData = pagedData
    }

    fun unarchiveClient(client: Client) = launch(app.clients.ui.unarchiveClient(client, this))
}
