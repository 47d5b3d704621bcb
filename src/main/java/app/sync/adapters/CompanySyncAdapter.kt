/*
 * Syncs legal entities the same way the per-company adapters do, but every call is keyed by a user
 * id. The "companies" timestamp is stored in SyncStorage under that user. Fetch and push go
 * through ControllerProvider, and the entities to push come from LegalEntityDao.
 */
package app.sync.adapters

import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao
import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse
import sync.SyncDataSource
import sync.SyncStorage
import sync.calls.ControllerProvider
import sync.calls.FetchLegalEntities
import sync.calls.SaveLegalEntities

/**
 * SyncDataSource implementation for Companies.
 */
class CompanySyncAdapter(
    private val syncStorage: SyncStorage,
    private val syncApi: ControllerProvider,
    private val legalEntitiesRepository: LegalEntityDao
) : SyncDataSource<LegalEntity> {

    override fun getLastSyncTimestamp(userId: Long): Long {
        return syncStorage.getTimestamp(userId, getTableName())
    }

    override fun setLastSyncTimestamp(userId: Long, time: Long) {
        syncStorage.setTimestamp(userId, getTableName(), time)
    }

    override fun getTableName(): String = "companies"

    override suspend fun fetchData(userId: Long, time: Long): FetchResponse<LegalEntity> {
        return syncApi.bodyOrThrow { syncApi.FetchLegalEntities(userId, time) }
    }

    override suspend fun pushData(userId: Long, data: PushRequest<LegalEntity>) {
        syncApi.awaitVoid { syncApi.SaveLegalEntities(userId, data) }
    }

    /**
     * Entities to push are read with the user's stored last-sync time as the page argument.
     */
    override suspend fun getDataForPush(userId: Long): List<LegalEntity> {
        return legalEntitiesRepository.getEntitiesPage(getLastSyncTimestamp(userId))
    }

    /**
     * The other adapters insert the whole list at once, but here each entity is saved on its own
     * through saveEntity; an empty list does nothing.
     */
    override fun upsertData(companies: List<LegalEntity>) {
        for (company in companies) {
            legalEntitiesRepository.saveEntity(company)
        }
    }
}
