package app.clients.search

import androidx.paging.PagingSource
import com.mivotor.invoices.data.entities.Client

/**
 * Paging sources of the select-client list: every saved client, no query.
 */
class SelectClientsPagingSourceFactory(
    private val getSelectClients: ClientsPagingUseCase
) : () -> PagingSource<Int, Client> {
    override fun invoke(): PagingSource<Int, Client> = ClientsPagingSourceFactory(getSelectClients, "")()
}
