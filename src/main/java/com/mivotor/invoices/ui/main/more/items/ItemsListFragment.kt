/*
 * Shows a paged list of items and turns view-model output into screen changes. onViewCreated
 * registers three observers: paging data goes to the adapter, click actions drive navigation, and
 * UI state is rendered. It then builds the adapter with a click handler, a load-state listener and
 * a swipe helper, and binds the remaining views. The header reacts to scroll position with a
 * colour in dark theme and with elevation otherwise.
 */
package com.mivotor.invoices.ui.main.more.items

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.paging.PagingData
import androidx.recyclerview.widget.ItemTouchHelper
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.BaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ItemsListBinding
import app.ext.dpToPx
import app.ext.resolveThemeResourceId as getColorFromAttr
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.invoice.flow.MoneyAmountFormatter
import app.items.ui.ItemsListAdapter
import app.items.ui.BindViewLambda
import app.items.ui.AttachAdapterLambda
import com.mivotor.invoices.data.entities.Item
import javax.inject.Inject

@AndroidEntryPoint
class ItemsListFragment : Hilt_ItemsListFragment<ItemsListBinding>() {

    val viewModel: ItemsListViewModel by viewModels()

    @Inject
    lateinit var formatPrice: MoneyAmountFormatter

    var selectedItemId: Int? = null

    override fun getScrollViewId(): Int = R.id.recycler

    /**
     * Called with whether the list is scrolled to its top. This picks the flat header colour at
     * the top and the normal header colour once scrolled.
     */
    override fun onAtTopChanged(atTop: Boolean) = ui {
        // In dark theme the header is tinted instead of lifted with elevation
        if (requireContext().isDarkTheme()) {
            val color = getColorFromAttr(
                if (atTop) R.attr.compactMainHeaderFlatColor else R.attr.compactMainHeaderColor,
                requireContext(),
            )
            // While the search view is active, the status bar keeps its colour and only the top
            // bar is recoloured.
            if (!searchView.isActive) {
                setStatusBarColor(color)
            }
            topBarLayout.setBackgroundColor(color)
        } else {
            // Light theme lifts the header by 4 dp once the list leaves the top, and drops it to
            // zero at the top.
            topBarLayout.elevation = if (atTop) 0f else dpToPx(4).toFloat()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ItemsListBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.itemsLiveData, ::handleItems)

        observeLiveData(viewModel.clickLiveData, ::handleEvents)

        observeAll(viewModel.liveDataList, ::updateUI)

        ui {
            val adapter = ItemsListAdapter(formatPrice).apply {
                onItemClick = ItemClickHandler(this@ItemsListFragment)
                addLoadStateListener(ItemsStateObserver(this, this@ui, this@ItemsListFragment))
            }
            recycler.adapter = adapter
            // The swipe helper gets the same adapter as the recycler, so swipes act on the shown
            // rows.
            ItemTouchHelper(ItemSwipeHandler(adapter, this@ItemsListFragment, view, requireContext())).attachToRecyclerView(recycler)
        }

        ui(BindViewLambda(this))
    }

    /**
     * Each new PagingData emission is passed to the adapter through AttachAdapterLambda.
     */
    private fun handleItems(items: PagingData<Item>) = ui(AttachAdapterLambda(this, items))

    private fun handleEvents(event: ItemsListAction) {
        when (event) {
            is ItemsListAction.Idle -> {
                hideKeyboard()
                // An idle action hides the keyboard and then calls finishIfLastDestination.
                finishIfLastDestination()
            }
            is ItemsListAction.ItemSelected -> navigateTo(
                R.id.itemEditorFragment,
                Bundle().apply { putParcelable("ItemEditor.ITEM_EXTRA", event.item) },
            )
        }
    }

    private fun updateUI(state: ItemsListEvent) = ui(ItemsUiStateRenderer(state, this))
}
