package app.clients.search

import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao

class ClientUpdater(private val clientsRepository: ClientDao) {

    /**
     * Stamps the update time on a copy, then returns the write of that copy (observeClient inserts
     * it when subscribed).
     */
    fun save(client: Client): io.reactivex.Single<Client> {
        val clientUpdated = client.copy(
            updatedAt = System.currentTimeMillis()
        )
        return clientsRepository.observeClient(clientUpdated)
    }
}
