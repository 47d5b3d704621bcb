/*
 * Syncs clients for one company. The last-sync time is kept in SyncStorage under the company id
 * and the "clients" key. fetchData and pushData go through ControllerProvider, and the rows to
 * upload come from ClientDao using that stored time.
 */
package app.sync.adapters

import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao
import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse
import sync.SyncDataSource
import sync.SyncStorage
import sync.calls.ControllerProvider
import sync.calls.FetchClients
import sync.calls.PushClients

/**
 * SyncDataSource implementation for Clients.
 */
class ClientSyncAdapter(
    private val syncStorage: SyncStorage,
    private val syncApi: ControllerProvider,
    private val clientsRepository: ClientDao
) : SyncDataSource<Client> {

    override fun getLastSyncTimestamp(companyId: Long): Long {
        return syncStorage.getTimestamp(companyId, getTableName())
    }

    override fun setLastSyncTimestamp(companyId: Long, time: Long) {
        syncStorage.setTimestamp(companyId, getTableName(), time)
    }

    /**
     * Both timestamp methods use this key, so renaming it stops them from finding timestamps saved
     * under the old name.
     */
    override fun getTableName(): String = "clients"

    override suspend fun fetchData(companyId: Long, time: Long): FetchResponse<Client> {
        return syncApi.bodyOrThrow { syncApi.FetchClients(companyId, time) }
    }

    override suspend fun pushData(companyId: Long, data: PushRequest<Client>) {
        syncApi.awaitVoid { syncApi.PushClients(companyId, data) }
    }

    override suspend fun getDataForPush(companyId: Long): List<Client> {
        // The page query takes the stored last-sync time, so whatever setLastSyncTimestamp last
        // wrote decides which clients are read for push.
        return clientsRepository.fetchClientsPage(getLastSyncTimestamp(companyId))
    }

    override fun upsertData(clients: List<Client>) {
        clientsRepository.insertClients(clients)
    }
}
