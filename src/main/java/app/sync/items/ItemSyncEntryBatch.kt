package app.sync.items

import app.sync.accounting.SyncTask
import saldo.auth.sync.entities.SyncResult
import saldo.auth.sync.entities.req.PushRequest
import sync.SyncDataSource

/**
 * Pushes, in one batch, the rows of one table changed on this device. It runs before the pull of
 * the same table, so server rows never overwrite local edits not yet sent.
 */
class ItemSyncEntryBatch<T>(
    private val accountingEntityId: Long,
    private val source: SyncDataSource<T>
) : SyncTask<SyncResult> {
    override suspend fun sync(): SyncResult {
        val tag = "push ${source.getTableName()}"
        return try {
            val rows = source.getDataForPush(accountingEntityId)
            if (rows.isNotEmpty()) {
                source.pushData(accountingEntityId, PushRequest(rows))
            }
            SyncResult(tag, SyncResult.Result.SUCCESS)
        } catch (e: Throwable) {
            SyncResult(tag, syncFailure(e), e, e.message)
        }
    }
}
