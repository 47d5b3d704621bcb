package sync

import saldo.auth.sync.entities.req.PushRequest
import saldo.auth.sync.entities.res.FetchResponse

/**
 * One synced table of an accounting entity: where its pull stopped, how to pull and store server
 * rows, and which local rows to push.
 */
interface SyncDataSource<T> {
    fun getLastSyncTimestamp(companyId: Long): Long
    fun setLastSyncTimestamp(companyId: Long, time: Long)
    fun getTableName(): String

    /** One batch of server rows changed after [time]. */
    suspend fun fetchData(companyId: Long, time: Long): FetchResponse<T>
    suspend fun pushData(companyId: Long, data: PushRequest<T>)

    /** The local rows changed since the last sync. */
    suspend fun getDataForPush(companyId: Long): List<T>
    fun upsertData(items: List<T>)
}
