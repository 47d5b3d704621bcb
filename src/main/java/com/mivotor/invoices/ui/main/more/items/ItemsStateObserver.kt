/*
 * Reacts to the adapter's combined paging load states and looks only at the refresh state. While a
 * refresh is loading and there are no rows, it shows the loading container. Once refresh is idle,
 * it hides that container and posts an ItemsPageLoaded event on searchLiveData. It then applies
 * any scroll requested through the fragment's selectedItemId. Error states fall into the empty
 * branch.
 */
package com.mivotor.invoices.ui.main.more.items

import androidx.paging.LoadState
import androidx.paging.CombinedLoadStates as s_2
import app.databinding.ItemsListBinding
import app.items.ui.ItemsListAdapter
import ui.util.ViewUtils
import com.mivotor.invoices.R

internal class ItemsStateObserver(
    private val adapter: ItemsListAdapter, private val binding: ItemsListBinding,
    private val fragment: ItemsListFragment) : (s_2) -> Unit {
    override fun invoke(combinedState: s_2) {
        when (combinedState.refresh) {
            is LoadState.Loading -> {
                // The loader appears only for an empty list, so a reload over visible rows leaves
                // them uncovered.
                if (adapter.itemCount == 0) {
                    ViewUtils.setVisible(binding.loadingContainer ?: return, true)
                }
            }

            is LoadState.NotLoading -> {
                binding.loadingContainer?.let { ViewUtils.setVisible(it, false) }
                val viewModel = fragment.viewModel
                val searchView = binding.searchView
                // A missing search view counts as not searching.
                val isSearching: Boolean = searchView?.isActive ?: false
                val isEmpty: Boolean = adapter.itemCount == 0
                val emptyTitle = if (isSearching) R.string.no_items_found else R.string.no_items
                // The icon resource is picked together with the title: one id while searching, the
                // other otherwise.
                val emptyIcon = if (isSearching) 2131231261 else 2131231260
                viewModel.searchLiveData.value =
                    ItemsListEvent.ItemsPageLoaded(isEmpty, emptyTitle, emptyIcon)
                // With no pending selection, the method stops after posting the event.
                val selectedItemId = fragment.selectedItemId ?: return

                // An id of 0 scrolls back to the top.
                if (selectedItemId == 0) {
                    binding.recycler.scrollToPosition(0)
                } else {
                    val recyclerView = binding.recycler
                    val size: Int = adapter.itemCount
                    // Scrolls only when the id equals the last index. For example, with 10 rows,
                    // id 9 scrolls to position 9.
                    if (selectedItemId == size - 1 && recyclerView != null) {
                        recyclerView.scrollToPosition(adapter.itemCount - 1)
                    }
                }
                // Clears the request once it is handled, scrolled or not, so later refreshes do
                // not scroll again.
                fragment.selectedItemId = null
            }

            else -> {}
        }

    }
}
