/*
 * Saves a copy of the client with updatedAt set to the current time in epoch milliseconds. The
 * write goes through the repository's parcel, cast to ClientDao.
 */
package app.clients.search

import app.tracker.ClientRepository
import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao
import kotlinx.coroutines.CoroutineScope

class ClientTimestampUpdater(
    private val clientsRepositoryHolder: ClientRepository,
    private val client: Client
) {
    suspend operator fun invoke(scope: CoroutineScope) =
        (clientsRepositoryHolder.parcel as ClientDao).saveClient(
            client.copy(
                updatedAt = System.currentTimeMillis()
            )
        )
}
