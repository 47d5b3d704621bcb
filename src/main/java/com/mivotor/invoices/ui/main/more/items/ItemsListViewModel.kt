/*
 * Holds the state for the items list screen. It keeps a MediatorLiveData of paged items and
 * several LiveData channels that the fragment and its helpers read and write. The MediatorLiveData
 * has one source at a time, which is swapped between the full list and name searches. Construction
 * sends the shown event and attaches the full list. observeItems and searchItems each build a
 * Pager from the same paging config, map its LiveData and cache it in viewModelScope. Each then
 * replaces the previous source and records the new one in currentSource.
 */
package com.mivotor.invoices.ui.main.more.items

import androidx.paging.Pager
import androidx.paging.PagingData as y0_2
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.items.FindItemByNameLambda
import app.items.ItemsFlowMapperLambda2
import app.items.ui.unarchiveItem as unarchiveItemJob
import data.dao.ItemDao
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import app.items.ItemsFlowMapperLambda
import app.items.ItemsPagingDependencies
import app.items.ItemsRepositoryHolder
import app.items.ItemsRepositoryInvoker
import app.items.ItemsRepositoryHolder as ItemsRepositoryProvider
import app.viewmodel.RxViewModel as SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.Item

class ItemsListViewModel(
    context: Context, savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val getItems: ItemsPagingDependencies,
    private val searchItems: ItemsRepositoryProvider,
    private val saveItem: ItemsRepositoryHolder) : SyncController2() {


    val contextLazy: Lazy<Context> = lazy { context }

    val itemsLiveData: MediatorLiveData<y0_2<Item>> by lazy { MediatorLiveData() }
    /**
     * The paging source now feeding itemsLiveData, or null before the first attach.
     */
    private var currentSource: LiveData<y0_2<Item>>? = null

    /**
     * Receives taps from ItemClickHandler as ItemsListAction values.
     */
    val clickLiveData: SingleLiveEvent<ItemsListAction> by lazy { SingleLiveEvent() }

    val stateLiveData: MutableLiveData<ItemsListEvent> by lazy { MutableLiveData() }

    val searchLiveData: MutableLiveData<ItemsListEvent> by lazy { MutableLiveData() }
    val eventLiveData by lazy { MutableLiveData<ItemsListEvent>() }
    val messageLiveData by lazy { MutableLiveData<ItemsListEvent>() }
    /**
     * This initializer runs at construction, so it forces each of the four lazy LiveData fields to
     * be created.
     */
    val liveDataList = listOf(stateLiveData, searchLiveData, eventLiveData, messageLiveData)


    /**
     * Property initializers above run first, so every LiveData exists before observeItems attaches
     * a source.
     */
    init {
        analyticsCore.sendEvent("itemsList_shown", EmptyPropertiesBlock)
        observeItems()
    }

    fun observeItems(): Unit {
        // Detach the previous paging source before attaching a new one
        currentSource?.let { itemsLiveData.removeSource(it) }
        val config = getItems.getPagingConfig()
        // The Pager calls ItemsRepositoryInvoker(getItems) each time it needs a new paging source.
        val pager = Pager(config, pagingSourceFactory = ItemsRepositoryInvoker(getItems))
        val flow = pager.liveData.map(ItemsFlowMapperLambda)

        // cachedIn keeps loaded pages in viewModelScope, so observers that attach again receive
        // the cached pages rather than a fresh load.
        val source = flow.cachedIn(viewModelScope)
        // Forwards each PagingData emission unchanged into itemsLiveData.
        itemsLiveData.addSource(source) { itemsLiveData.value = it }
        currentSource = source
    }

    /** The DAO the swipe's archive and its undo save through. */
    val itemsRepository: ItemDao get() = saveItem.itemsRepository

    /** Shows the items whose name matches the query in place of the current list. */
    fun searchItems(query: String) {
        // Only these two methods add sources, and each removes the old one first, so at most one
        // source is attached at any time.
        currentSource?.let { itemsLiveData.removeSource(it) }
        // Uses the same paging config as the full list, but pages come from FindItemByNameLambda
        // with the query.
        val pager = Pager(getItems.getPagingConfig(), pagingSourceFactory = FindItemByNameLambda(searchItems, query))
        val source = pager.liveData.map(ItemsFlowMapperLambda2).cachedIn(viewModelScope)
        itemsLiveData.addSource(source) { itemsLiveData.value = it }
        currentSource = source
    }

    /**
     * Runs the unarchive job inside the view model's launch and returns whatever launch returns.
     */
    fun unarchiveItem(item: Item) = launch { unarchiveItemJob(item) }
}
