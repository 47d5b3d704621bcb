/*
 * Holds the client picker's state: a MediatorLiveData that relays paged client items, an event
 * flow, and five view-state LiveData exposed together as one list. Construction logs an analytics
 * event and then loads clients. Each loadClients call detaches the previous paging source from the
 * mediator and attaches a new cached one.
 */
package com.mivotor.invoices.ui.base.editor.client_select

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import androidx.paging.PagingData
import androidx.paging.cachedIn
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kb.FindSelectClientsUseCase
import kb.GetSelectClientsUseCase
import kb.SaveClientRxUseCase
import app.viewmodel.BaseViewModel
import r9.AnalyticsCore
import rc.ClientListItem
import rc.Event
import rc.ViewState
import app.viewmodel.EventFlow

@HiltViewModel
class SelectClientListViewModel @Inject constructor(
        @ApplicationContext context: Context,
        private val savedStateHandle: SavedStateHandle,
        private val analyticsCore: AnalyticsCore,
        private val getSelectSelectClients: GetSelectClientsUseCase,
        private val findSelectClients: FindSelectClientsUseCase,
        private val saveClientRx: SaveClientRxUseCase
) : BaseViewModel() {

    /**
     * This is the source currently feeding the mediator, kept so the next load can detach it.
     */
    private var pagingLiveData: LiveData<PagingData<ClientListItem>>? = null

    val contextProvider by lazy { context }

    init {
        analyticsCore.trackEvent("document_clientsList_shown ")
    }

    val pagingMediator by lazy { MediatorLiveData<PagingData<ClientListItem>>() }

    val events by lazy { EventFlow<Event>() }

    private val headerState by lazy { MutableLiveData<ViewState>() }
    private val footerState by lazy { MutableLiveData<ViewState>() }
    val ctaState by lazy { MutableLiveData<ViewState>() }
    val addressState by lazy { MutableLiveData<ViewState>() }
    val contactState by lazy { MutableLiveData<ViewState>() }

    /**
     * Building this list reads every lazy property, so all five LiveData exist as soon as the view
     * model is constructed.
     */
    val states = listOf(headerState, footerState, ctaState, addressState, contactState)

    /**
     * Kotlin runs initializers in declaration order, so this load runs after the mediator and
     * states above are declared.
     */
    init {
        loadClients()
    }

    fun loadClients() {
        // the previous paging source is replaced by a fresh one
        pagingLiveData?.also {
            // Removing the old source stops two sources from writing into the mediator at once.
            pagingMediator.removeSource(it)
        }
        var loaded = false
        // cachedIn(viewModelScope) keeps loaded pages for the view model's lifetime, so a new
        // observer sees them without reloading.
        getSelectSelectClients()
                .cachedIn(viewModelScope)
                .also {
                    // Every emission from the source is forwarded as the mediator's value.
                    pagingMediator.addSource(it) { data ->
                        pagingMediator.value = data
                        if (!loaded) {
                            loaded = true
                        }
                    }
                }
                .also {
                    pagingLiveData = it
                }
    }
}
