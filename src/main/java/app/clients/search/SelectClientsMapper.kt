package app.clients.search

import androidx.paging.PagingData
import app.clients.list.ListItem
import app.ui.migration.SupportSendClickLambda
import com.mivotor.invoices.data.entities.Client

/**
 * Turns a page of clients into the select-client list's rows, with a heading over the saved clients
 * and one over the phone's contacts (as the search does).
 */
class SelectClientsMapper(
    private val dependencies: SelectClientsPagingDependencies,
    private val kind: Int
) : (PagingData<Client>) -> PagingData<ListItem> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(data: PagingData<Client>): PagingData<ListItem> =
        SupportSendClickLambda(dependencies, 1)(data) as PagingData<ListItem>
}
