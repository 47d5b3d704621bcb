package app.clients.select

import androidx.paging.PagingData as y0_2
import app.clients.list.ClientListAdapter
import app.clients.list.ListItem
import app.databinding.SearchBinding
import com.mivotor.invoices.ui2.select_client.SelectClientFragment

/**
 * Hands new paging data to the list adapter tied to the fragment view lifecycle; the adapter must
 * already be a ClientListAdapter or the cast throws.
 */
class BindClientsAdapterLambda(
    private val fragment: SelectClientFragment,
    private val pagingData: y0_2<ListItem>
) : (SearchBinding) -> Unit {
    override fun invoke(binding: SearchBinding) {
        val recyclerView = binding.rvClients
        val adapter = recyclerView.adapter as ClientListAdapter
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        adapter.submitData(lifecycle, pagingData)
    }
}
