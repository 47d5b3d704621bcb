/*
 * Holds the client DAO used to search locally saved clients.
 */
package app.clients.search

import data.dao.ClientDao

class LocalClientSearcher(
    val clientsRepository: ClientDao
)
