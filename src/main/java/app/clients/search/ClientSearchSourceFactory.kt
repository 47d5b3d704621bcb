/*
 * Builds a ClientsAndContactsSearchPagingSource for the query. It uses the clients repository and
 * contacts loader held by the dependencies' data source, and creates a new source on each call.
 */
package app.clients.search

import app.clients.paging.ClientsAndContactsSearchPagingSource

class ClientSearchSourceFactory(
    private val dependencies: SelectClientsPagingDependencies,
    private val query: String
) {
    operator fun invoke(): ClientsAndContactsSearchPagingSource {
        val dataSource = dependencies.getSearchSelectClientsDataSource
        return ClientsAndContactsSearchPagingSource(
            dataSource.clientsRepository,
            dataSource.contactsLoader,
            query
        )
    }
}
