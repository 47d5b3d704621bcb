package app.clients.search

import data.dao.ClientDao

/**
 * Groups the mapper, DAO and paging config used by client search.
 */
class ClientsPagingUseCase(
    val mapPagingDataClients: ClientsPagingMapper,
    val clientsRepository: ClientDao,
    val getPagingConfig: GetPagingConfig,
)
