/*
 * When invoked with the clients screen binding, hands the one PagingData instance given at
 * construction to the list's adapter.
 */
package app.clients.ui

import androidx.paging.PagingData
import app.clients.list.ClientListAdapter
import app.clients.list.ListItem
import app.databinding.ClientsListBinding
import com.mivotor.invoices.ui.main.more.clients.ClientsListFragment

class ClientsAdapterBinder(
    private val fragment: ClientsListFragment,
    private val pagingData: PagingData<ListItem>,
) : (ClientsListBinding) -> Unit {
    override fun invoke(ui: ClientsListBinding) {
        // The cast throws if the recycler view has no adapter or one of another type, so the
        // adapter must be set before invoking.
        val clientsAdapter =
            ui.recyclerView.adapter as ClientListAdapter

        // Tying submission to the fragment view lifecycle stops paging updates once that lifecycle
        // ends.
        clientsAdapter.submitData(
            fragment.viewLifecycleOwner.lifecycle,
            pagingData,
        )
    }
}
