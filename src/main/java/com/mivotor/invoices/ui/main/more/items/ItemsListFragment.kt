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
import databinding.ItemsListBinding
import app.ext.dpToPx
import ext.getColorFromAttr
import app.ext.hideKeyboard
import app.ext.isDarkTheme
import app.ext.observeAll
import app.ext.observeLiveData
import app.invoice.flow.MoneyAmountFormatter
import app.items.ui.ItemsListAdapter
import itemslist.ItemsListViewsSetup
import itemslist.ItemsSubmitter
import javax.inject.Inject

@AndroidEntryPoint
class ItemsListFragment : BaseFragment<ItemsListBinding>() {

    private val viewModel: ItemsListViewModel by viewModels()

    @Inject
    lateinit var formatPrice: MoneyAmountFormatter

    /**
     * Holds the adapter position of the row being swiped, or null when no swipe is pending.
     */
    var swipedPosition: Int? = null

    override val scrollViewId: Int = R.id.recycler

    override fun onAtTopChanged(atTop: Boolean) = ui {
        // In dark theme the header is tinted instead of lifted with elevation
        if (requireContext().isDarkTheme) {
            val color = getColorFromAttr(
                if (atTop) R.attr.compactMainHeaderFlatColor else R.attr.compactMainHeaderColor,
                requireContext(),
            )
            // While search is open the status bar is left alone, so scrolling never overrides the
            // colour the search view set for it.
            if (!searchView.isSearchOpen) {
                setStatusBarColor(color)
            }
            topBarLayout.setBackgroundColor(color)
        } else {
            // In light theme the header is lifted 4dp only once the list has scrolled away from
            // the top.
            topBarLayout.elevation = if (atTop) 0f else dpToPx(4)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ItemsListBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view model is observed only after the base class has set up the view, since the
        // handlers touch bound views through ui.
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.itemsLiveData, ::handleItems)

        observeLiveData(viewModel.clickLiveData, ::handleEvents)

        observeAll(viewModel.liveDataList, ::updateUI)

        ui {
            val adapter = ItemsListAdapter(formatPrice).apply {
                onItemClick = ItemClickHandler(this@ItemsListFragment)
                addLoadStateListener(ItemListStateObserver(this, this@ui, this@ItemsListFragment))
            }
            recycler.adapter = adapter
            // The swipe handler shares the adapter with the recycler so a swiped row maps back to
            // the same paged item.
            ItemTouchHelper(ItemTouchCallback(adapter, this@ItemsListFragment, view, requireContext())).attachToRecyclerView(recycler)
        }

        ui(ItemsListViewsSetup(this))
    }

    private fun handleItems(items: PagingData<*>) = ui(ItemsSubmitter(this, items))

    private fun handleEvents(event: Event) {
        when (event) {
            is Event.Idle -> {
                hideKeyboard()
                // An idle event hides the keyboard before leaving, and only finishes when this is
                // the last destination.
                finishIfLastDestination()
            }
            is Event.ItemSelected -> navigateTo(
                R.id.itemEditorFragment,
                Bundle().apply { putParcelable("ItemEditor.ITEM_EXTRA", event.item) },
            )
        }
    }

    private fun updateUI(state: ViewState) = ui(ViewStateBinder(state, this))
}
