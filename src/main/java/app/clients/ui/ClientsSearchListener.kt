/*
 * Forwards search-box events to the clients view model: each non-null query rebuilds the paged
 * source, and clearing the box calls reloadClients.
 */
package app.clients.ui

import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment
import saldo.utils.view.simple_search_view.OnQueryTextListener

class ClientsSearchListener(
    private val fragment: ClientsListFragment,
) : OnQueryTextListener() {
    override fun onQueryTextChange(s: String?) {
        // A null query is ignored, leaving the current source unchanged.
        if (s != null) {
            val viewModel = fragment.viewModel
            viewModel.updateClientsPagedListSource(query = s)
        }
    }

    override fun onQueryTextCleared(): Boolean {
        fragment.viewModel.reloadClients()
        return true
    }
}
