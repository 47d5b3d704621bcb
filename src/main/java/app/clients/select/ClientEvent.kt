package app.clients.select

import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import saldo.utils.view.simple_search_view.OnSearchViewListener

/**
 * Open/close listener of the client picker's search view: closing the search brings back the
 * unfiltered list.
 */
class ClientEvent(val fragment: SelectClientFragment) : OnSearchViewListener() {
    override fun onSearchViewClosed() {
        fragment.viewModel.observeClients()
    }
}
