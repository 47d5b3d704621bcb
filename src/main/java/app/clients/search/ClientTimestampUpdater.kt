package app.clients.search

import com.mivotor.invoices.data.entities.Client
import kotlinx.coroutines.CoroutineScope

class ClientTimestampUpdater(
    private val clientsRepositoryHolder: ClientRepository,
    private val client: Client
) {
    /**
     * Saves a copy stamped with the current time; the scope argument is not used.
     */
    suspend operator fun invoke(scope: CoroutineScope) =
        clientsRepositoryHolder.clientDao.saveClient(
            client.copy(
                updatedAt = System.currentTimeMillis()
            )
        )
}
