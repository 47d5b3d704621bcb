/*
 * Rebuilds the client list's paging stream whenever the search query changes. The previous stream
 * is detached from the view model's stateLiveData mediator. A new Pager for the query is mapped,
 * cached and attached, then stored in currentSource so the next query can detach it. Clearing the
 * query hands the list back to observeClients.
 */
package app.clients.select

import androidx.lifecycle.Observer
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.cachedIn
import androidx.paging.liveData
import app.clients.list.ListItem
import app.ui.migration.SupportSendClickLambda
import app.clients.search.ClientSearchSourceFactory
import com.mivotor.invoices.ui2.select_client.ClientsListObserverCopy
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import com.mivotor.invoices.ui2.select_client.SelectClientViewModel
import kotlin.jvm.internal.Ref
import saldo.utils.view.simple_search_view.OnQueryTextListener

class ClientSearchListener(val fragment: SelectClientFragment) : OnQueryTextListener() {
    override fun onQueryTextChange(query: String?) {
        // A null query leaves the current stream attached.
        if (query == null) return
        val viewModel = fragment.viewModel
        // Replace the observed paging source with one filtered by the query
        val currentSource =
            viewModel.currentSource
        // Detaching first keeps one query stream feeding the mediator; otherwise pages from
        // earlier queries would keep arriving alongside the new ones.
        if (currentSource != null) {
            val stateLiveData = viewModel.stateLiveData
            stateLiveData.removeSource(currentSource)
        }
        // Each query gets a fresh flag, and the observer created below shares it.
        val filtered = Ref.BooleanRef()
        val findSelectClients = viewModel.findSelectClients
        val config = findSelectClients.getPagingConfig()
        val searchViewModelFactory = ClientSearchSourceFactory(findSelectClients, query)
        // cachedIn on viewModelScope keeps loaded pages for as long as the view model lives, so
        // re-observing does not reload them.
        val pagingFlow = Pager(config, pagingSourceFactory = searchViewModelFactory::invoke).liveData
            .map { SupportSendClickLambda(findSelectClients, 1)(it) as PagingData<ListItem> }
            .cachedIn(viewModel.viewModelScope)
        val stateLiveData2 = viewModel.stateLiveData
        val observerAdapter = Observer(
            ClientsListObserverCopy(
                viewModel,
                filtered
            )
        )
        stateLiveData2.addSource(
            pagingFlow,
            observerAdapter
        )
        viewModel.currentSource = pagingFlow
    }

    override fun onQueryTextCleared(): Boolean {
        // Returns true to report the clear as handled.
        fragment.viewModel.observeClients()
        return true
    }
}
