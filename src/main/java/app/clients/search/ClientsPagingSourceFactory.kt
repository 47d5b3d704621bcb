/*
 * Returns a new ClientsSearchPagingSource over the repository and query on every call. A Pager
 * needs this from its source factory once an old source is invalidated.
 */
package app.clients.search

import androidx.paging.PagingSource
import app.clients.paging.ClientsSearchPagingSource
import com.mivotor.invoices.data.entities.Client

class ClientsPagingSourceFactory(
    private val clientsSource: ClientsPagingUseCase,
    private val query: String
) {
    operator fun invoke(): PagingSource<Int, Client> {
        return ClientsSearchPagingSource(
            clientsSource.clientsRepository, query
        )
    }
}
