/*
 * Backs the client picker. It builds a paged stream of client list items, republishes it through
 * one mediator LiveData and sends one-shot actions through a single event channel. Each call to
 * observeClients detaches the previous pager source and swaps in a fresh one, then emits
 * ScrollToTopAction once for that source. Five state LiveData fields are gathered into
 * liveDataSources for observers elsewhere, and other classes in this package, such as the error
 * handler, write to actionChannel directly.
 */
package com.mivotor.invoices.ui2.select_client

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.clients.search.ClientUpdater
import app.clients.search.ClientsPagingUseCase as GetSelectClients
import app.clients.search.SelectClientsPagingDependencies
import app.clients.search.SelectClientsPagingSourceFactory
import app.clients.list.ListItem
import app.clients.search.SelectClientsMapper
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent

class SelectClientViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val getSelectSelectClients: GetSelectClients,
    val findSelectClients: SelectClientsPagingDependencies,
    val saveClientRx: ClientUpdater
) : SyncController2() {
    private val contextLazy = lazy {
        context
    }

    var currentSource: LiveData<PagingData<ListItem>>? = null

    init {
        analyticsCore.sendEvent("clientsList_shown") {
            put(savedStateHandle.get<String>("Editor.PLACE_EXTRA"), "place")
        }
    }

    /**
     * Calling this again replaces the pager, and removing the old source first stops two streams
     * from writing into stateLiveData. resultFlag is local, so each new source triggers its own
     * first-emission ScrollToTopAction.
     */
    fun observeClients() {
        currentSource?.let(stateLiveData::removeSource)

        var resultFlag = false

        // Pages hold 15 items. cachedIn keeps the mapped paging data in viewModelScope, so
        // observing it again reuses the loaded pages instead of starting a new load.
        currentSource = Pager(
                        PagingConfig(15),
                        pagingSourceFactory = SelectClientsPagingSourceFactory(findSelectClients)
                    ).liveData
                .map(SelectClientsMapper(findSelectClients, 2))
                .cachedIn(viewModelScope)

        currentSource?.let {
            stateLiveData.addSource(it, Observer { pagingData ->
                stateLiveData.setValue(pagingData)
                // The action is sent only for the first emission of this source
                if (!resultFlag) {
                    actionChannel.setValue(SelectClientAction.ScrollToTopAction)
                    resultFlag = true
                }
            })
        }
    }

    val stateLiveData by lazy {
        MediatorLiveData<PagingData<ListItem>>()
    }

    val actionChannel by lazy {
        SingleLiveEvent<SelectClientAction>()
    }

    private val animationLiveData by lazy {
        MutableLiveData<SelectClientState>()
    }

    val clientsLiveData by lazy {
        MutableLiveData<SelectClientState>()
    }

    private val paddingLiveData by lazy {
        MutableLiveData<SelectClientState>()
    }

    private val emptyStateLiveData by lazy {
        MutableLiveData<SelectClientState>()
    }

    private val progressLiveData by lazy {
        MutableLiveData<SelectClientState>()
    }

    /**
     * Built during construction, so reading the five lazy fields here creates all of them at once.
     */
    val liveDataSources: List<MutableLiveData<SelectClientState>> =
        listOf<MutableLiveData<SelectClientState>>(
            animationLiveData,
            clientsLiveData,
            paddingLiveData,
            emptyStateLiveData,
            progressLiveData,
        )

    /**
     * This block must stay below the lazy fields: property initializers and init blocks run top to
     * bottom, so an earlier call to observeClients would reach the stateLiveData or actionChannel
     * delegate before it is created.
     */
    init {
        observeClients()
    }

    /** The analytics hub, for the click handlers outside this class. */
    val analyticsHub: AnalyticsHub get() = analyticsCore

    /** The clients loaded so far, as the create-client click logs them (nothing fills it yet: empty). */
    val loadedClientsFlow = kotlinx.coroutines.flow.MutableStateFlow<List<ListItem.ClientItem>>(emptyList())
}
