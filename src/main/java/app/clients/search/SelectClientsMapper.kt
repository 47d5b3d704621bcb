package app.clients.search

import androidx.paging.PagingData
import androidx.paging.map
import app.clients.list.ListItem
import com.mivotor.invoices.data.entities.Client

/**
 * Turns a page of clients into the select-client list's rows, with the use case's client mapper.
 */
class SelectClientsMapper(
    private val getSelectClients: ClientsPagingUseCase,
    private val kind: Int
) : (PagingData<Client>) -> PagingData<ListItem> {
    override fun invoke(data: PagingData<Client>): PagingData<ListItem> =
        getSelectClients.mapPagingDataClients(data).map<ListItem.ClientItem, ListItem> { it }
}
