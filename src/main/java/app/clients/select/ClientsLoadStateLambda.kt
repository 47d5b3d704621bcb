/*
 * Turns paging load states into UI for the client list. While the first refresh runs on an empty
 * list it shows the loading view. Once refresh is NotLoading it hides that view and publishes a
 * SelectClientState.Page. An Error refresh changes nothing.
 */
package app.clients.select

import androidx.paging.CombinedLoadStates as s_2
import androidx.paging.LoadState as L_2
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
        val isLoading = it.refresh is L_2.Loading
        // If the list already has items, a refresh keeps showing them instead of the loading view.
        if (isLoading && adapter.itemCount == 0) {
            binding.loadingView.setVisible(true)
            return
        }
        val isNotLoading = it.refresh is L_2.NotLoading
        if (isNotLoading) {
            binding.loadingView.setVisible(false)
            val model = fragment.viewModel
            val isActive = binding.searchView.isActive
            // For example, an active search with zero results gives no_matching_clients, an empty
            // flag of true and false as the last flag.
            model.clientsLiveData.setValue(
                SelectClientState.Page(
                    if (isActive) R.string.no_matching_clients else R.string.no_clients,
                    adapter.itemCount == 0,
                    !isActive
                )
            )
        }
    }
}
