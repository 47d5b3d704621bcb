package com.mivotor.invoices.ui.main.more.items

import K1.H0_2
import K1.w0_2
import K1.x0_2
import K1.y0_2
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
import app.search.ItemsRepositoryProvider
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.data.entities.Item

/**
 * Holds the paged items list and the UI events for the items screen. The item source is attached
 * once, in init, and can be swapped later through observeItems.
 */
class ItemsListViewModel(
    context: Context, savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    private val getItems: ItemsPagingDependencies,
    private val searchItems: ItemsRepositoryProvider,
    private val saveItem: ItemsRepositoryHolder) : SyncController2() {


    val contextLazy: Lazy<Context> = lazy { context }

    val itemsLiveData: MediatorLiveData<y0_2<Item>> by lazy { MediatorLiveData() }
    private var currentSource: LiveData<y0_2<Item>>? = null

    val clickLiveData: SingleLiveEvent<ItemsListAction> by lazy { SingleLiveEvent() }

    val stateLiveData: MutableLiveData<ItemsListEvent> by lazy { MutableLiveData() }

    val searchLiveData: MutableLiveData<ItemsListEvent> by lazy { MutableLiveData() }
    val eventLiveData by lazy { MutableLiveData<ItemsListEvent>() }
    val messageLiveData by lazy { MutableLiveData<ItemsListEvent>() }
    /**
     * Building this list reads every lazy property above it, so all four LiveData objects are
     * created when the view model is constructed, not on first access.
     */
    val liveDataList = listOf(stateLiveData, searchLiveData, eventLiveData, messageLiveData)


    /**
     * The shown event is sent once per view model instance, so a configuration change that keeps
     * the view model does not send it again.
     */
    init {
        analyticsCore.sendEvent("itemsList_shown", EmptyPropertiesBlock)
        observeItems()
    }

    fun observeItems(): Unit {
        // Detach the previous paging source before attaching a new one
        currentSource?.let { itemsLiveData.removeSource(it) }
        val config = x0_2()
        val pager = w0_2(config, ItemsRepositoryInvoker(getItems))
        val flow = H0_2.b(pager).map(ItemsFlowMapperLambda)

        val source = H0_2.a(flow, viewModelScope)
        // Every emission from the new source replaces the mediator's value as a whole.
        itemsLiveData.addSource(source) { itemsLiveData.value = it }
        // Stored so that the next observeItems call can detach exactly this source.
        currentSource = source
    }

}
