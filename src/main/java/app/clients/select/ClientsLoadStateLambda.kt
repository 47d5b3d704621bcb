package app.clients.select

import K1.L_2
import K1.s_2
import app.clients.list.ClientListAdapter
import app.databinding.SearchBinding
import com.mivotor.invoices.R
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import com.mivotor.invoices.ui2.select_client.SelectClientState
import ui.util.setVisible

class ClientsLoadStateLambda(
    private val adapter: ClientListAdapter,
    private val binding: SearchBinding,
    private val fragment: SelectClientFragment
) : (s_2) -> Unit {
    override fun invoke(it: s_2) {
        // The loading view shows only while the list is still empty, so a refresh leaves the rows
        // on screen.
        val isLoading = it.a is L_2.b_2
        if (isLoading && adapter.itemCount == 0) {
            binding.loadingView.setVisible(shown = true)
            return
        }
        val isNotLoading = it.a is L_2.c_2
        // Once loading ends, the empty state depends on whether search is open: a no-match message
        // without the add button, or no clients with it.
        if (isNotLoading) {
            binding.loadingView.setVisible(shown = false)
            val model = fragment.viewModel
            val isActive = binding.searchView.isSearchOpen
            model.clientsLiveData.i(
                SelectClientState.Page(
                    title = if (isActive) R.string.no_matching_clients else R.string.no_clients,
                    showEmptyView = adapter.itemCount == 0,
                    showAddButton = !isActive
                )
            )
        }
    }
}
