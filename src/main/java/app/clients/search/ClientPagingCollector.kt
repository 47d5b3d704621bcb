/*
 * Receives each PagingData of clients from a search pager, turns it into list items, and hands the
 * result to the downstream collector. The mapping runs on Dispatchers.Default. On each emission it
 * reads the number of clients matching the query and uses that number for a header placed above
 * the first item.
 */
package app.clients.search

import androidx.paging.PagingData
import androidx.paging.insertSeparators
import app.clients.list.ListItem
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

class ClientPagingCollector(
    private val downstream: FlowCollector<PagingData<ListItem>>,
    private val clientsSource: ClientsPagingUseCase,
    private val query: String
) : FlowCollector<PagingData<Client>> {

    override suspend fun emit(value: PagingData<Client>) {
        val transformed = withContext(Dispatchers.Default) {
            // This count is fetched again on every emission, so the header follows the current
            // data rather than a cached value.
            val total = clientsSource.clientsRepository.countClientsByName(query)

            // A "clients found" header goes before the first item when there are matches
            clientsSource.mapPagingDataClients.invoke(value)
                .insertSeparators<ListItem.ClientItem, ListItem> { before: ListItem.ClientItem?, after: ListItem.ClientItem? ->
                    if (before == null && after != null && total > 0) {
                        // The plural resource gets total twice: as the quantity that picks the
                        // plural form, and as the number in the text. With total = 3 that gives
                        // the "other" form showing 3.
                        ListItem.TitleItem(clientsSource.mapPagingDataClients.context.resources.getQuantityString(R.plurals.text_clients_found, total , total))
                    } else null

                }
        }

        downstream.emit(transformed)
    }
}
