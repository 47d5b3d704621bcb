/*
 * Syncs estimates for one company. SyncStorage holds the last-sync time under the company id and
 * "estimates", and ControllerProvider carries fetch and push. EstimateDao supplies the rows to
 * push and stores the fetched ones.
 */
package app.sync.adapters

import com.mivotor.invoices.data.entities.Estimate
import data.dao.EstimateDao
import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse
import sync.SyncDataSource
import sync.SyncStorage
import sync.calls.ControllerProvider
import sync.calls.FetchEstimates
import sync.calls.PushEstimates

/**
 * SyncDataSource implementation for Estimates.
 */
class EstimateSyncAdapter(
    private val syncStorage: SyncStorage,
    private val syncApi: ControllerProvider,
    private val estimatesRepository: EstimateDao
) : SyncDataSource<Estimate> {

    override fun getLastSyncTimestamp(companyId: Long): Long {
        return syncStorage.getTimestamp(companyId, getTableName())
    }

    override fun setLastSyncTimestamp(companyId: Long, time: Long) {
        syncStorage.setTimestamp(companyId, getTableName(), time)
    }

    override fun getTableName(): String = "estimates"

    /**
     * The time argument is passed to the server call exactly as given and is not read from storage
     * here, so for an incremental fetch the caller must supply the stored timestamp.
     */
    override suspend fun fetchData(companyId: Long, time: Long): FetchResponse<Estimate> {
        return syncApi.bodyOrThrow { syncApi.FetchEstimates(companyId, time) }
    }

    override suspend fun pushData(companyId: Long, data: PushRequest<Estimate>) {
        syncApi.awaitVoid { syncApi.PushEstimates(companyId, data) }
    }

    override suspend fun getDataForPush(companyId: Long): List<Estimate> {
        return estimatesRepository.getEstimatesPage(getLastSyncTimestamp(companyId))
    }

    override fun upsertData(estimates: List<Estimate>) {
        // The whole fetched list goes to the DAO in a single insertEstimates call.
        estimatesRepository.insertEstimates(estimates)
    }
}
