package app.clients.search

import androidx.paging.PagingSource
import app.clients.paging.ClientsPagingSource
import com.mivotor.invoices.data.entities.Client

/**
 * Paging sources of the select-client list: the saved clients, then the phone's contacts, no query.
 */
class SelectClientsPagingSourceFactory(
    private val dependencies: SelectClientsPagingDependencies
) : () -> PagingSource<Int, Client> {
    override fun invoke(): PagingSource<Int, Client> = dependencies.getSearchSelectClientsDataSource.let {
        ClientsPagingSource(it.clientsRepository, it.contactsLoader)
    }
}
