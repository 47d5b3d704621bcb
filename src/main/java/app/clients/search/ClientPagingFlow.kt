/*
 * Wraps a client pager's flow so that each collector receives list items instead of raw clients.
 * Collecting this flow collects the source through a new ClientPagingCollector, which is bound to
 * the caller's collector and to the query.
 */
package app.clients.search

import androidx.paging.PagingData
import app.clients.list.ListItem
import com.mivotor.invoices.data.entities.Client
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ClientPagingFlow(
    private val source: Flow<PagingData<Client>>,
    private val clientsSource: ClientsPagingUseCase,
    private val query: String
) : Flow<PagingData<ListItem>> {

    override suspend fun collect(collector: FlowCollector<PagingData<ListItem>>) {
        source.collect(
            ClientPagingCollector(
                downstream = collector,
                clientsSource = clientsSource,
                query = query
            )
        )
    }
}
