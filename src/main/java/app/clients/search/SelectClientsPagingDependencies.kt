package app.clients.search

import androidx.compose.ui.platform.S_2

/**
 * Groups config, data source and mapper for selecting clients.
 */
class SelectClientsPagingDependencies(
    val getPagingConfig: GetPagingConfig,
    val getSearchSelectClientsDataSource: S_2,
    val mapPagingDataSelectClients: ContactsSelectPagingMapper
)
