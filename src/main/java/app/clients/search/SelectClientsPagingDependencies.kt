/*
 * Groups the paging config, the query data source and the select-clients paging mapper used for
 * client selection paging.
 */
package app.clients.search

import app.paging.GetPagingConfig
import app.tracker.ContactsSelectPagingMapper

class SelectClientsPagingDependencies(
    val getPagingConfig: GetPagingConfig,
    val getSearchSelectClientsDataSource: ClientsQuerySource,
    val mapPagingDataSelectClients: ContactsSelectPagingMapper
)
