package app.clients.search

import androidx.paging.Pager
import androidx.paging.PagingData
import androidx.paging.map
import app.clients.list.ListItem
import app.paging.GetPagingConfig
import app.tracker.ClientsPagingMapper
import data.dao.ClientDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Groups the mapper, DAO and paging config used by client search.
 */
class ClientsPagingUseCase(
    val mapPagingDataClients: ClientsPagingMapper,
    val clientsRepository: ClientDao,
    val getPagingConfig: GetPagingConfig,
) {
    /** The saved clients (archived ones left out), page by page. */
    operator fun invoke(): Flow<PagingData<ListItem>> =
        Pager(getPagingConfig(), pagingSourceFactory = ClientsPagingSourceFactory(this, "")::invoke)
            .flow.map { data -> mapPagingDataClients(data).map<ListItem.ClientItem, ListItem> { it } }

    /** The clients whose name matches the query, under a "clients found" header. */
    fun search(query: String): Flow<PagingData<ListItem>> = ClientPagingFlow(
        Pager(getPagingConfig(), pagingSourceFactory = ClientsPagingSourceFactory(this, query)::invoke).flow,
        this,
        query
    )
}
