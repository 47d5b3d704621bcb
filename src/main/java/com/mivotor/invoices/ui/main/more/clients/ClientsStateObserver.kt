/*
 * Reacts to the adapter's combined load states. The loading view shows only for a refresh on an
 * empty list. When a refresh finishes, it hides the loading view, publishes an empty-view state on
 * the view model, and applies any scroll request the fragment left in pendingPosition.
 */
package com.mivotor.invoices.ui.main.more.clients

import app.clients.list.ClientListAdapter
import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.mivotor.invoices.R
import app.databinding.ClientsListBinding

class ClientsStateObserver(
    private val adapter: ClientListAdapter,
    private val binding: ClientsListBinding,
    private val fragment: ClientsListFragment,
) : (CombinedLoadStates) -> Unit {

    override fun invoke(states: CombinedLoadStates) {
        when {
            (states.refresh is LoadState.Loading && adapter.itemCount == 0) ->
                binding.loadingView.visibility = View.VISIBLE
            states.refresh is LoadState.NotLoading -> {
                binding.loadingView.visibility = View.GONE
                // The first argument is true when no items arrived. The placeholder text and clear
                // icon use the dark variants while the search view is active.
                fragment.viewModel.emptyViewState.value =
                    ClientsState.Loaded(
                        adapter.itemCount == 0,
                        if (binding.searchView.isActive) R.string.search_placeholder_for_dark
                        else R.string.search_placeholder,
                        if (binding.searchView.isActive) R.drawable.ic_clear_search_for_dark
                        else R.drawable.ic_clear_search
                    )
                fragment.pendingPosition?.let { pos ->
                    val rvClients = binding.recyclerView
                    // Positions other than 0 and the last index cause no scroll, yet
                    // pendingPosition is still cleared.
                    when (pos) {
                        0 -> rvClients.scrollToPosition(0)
                        // With 5 items, position 4 scrolls to index 4, the last row, so the
                        // list reaches its bottom.
                        adapter.itemCount - 1 -> rvClients.scrollToPosition(adapter.itemCount - 1)
                    }
                    fragment.pendingPosition = null
                }
            }
        }
    }
}
