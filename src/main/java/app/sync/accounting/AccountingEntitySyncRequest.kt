/*
 * Syncs an accounting entity batch by batch. The tasks in each batch go to ParallelSyncRequest,
 * and that batch's results are merged before the next batch starts. The results gathered so far
 * are returned together with the entity id.
 */
package app.sync.accounting

import app.logging.AppLogger
import app.sync.ParallelSyncRequest
import app.sync.SyncResultMerger
import saldo.auth.sync.entities.AccountingEntitySyncResult
import saldo.auth.sync.entities.SyncResult

internal data class AccountingEntitySyncRequest(
    private val accountingEntityId: Long,
    private val syncRequests: List<List<SyncTask<SyncResult>>>
) : SyncTask<AccountingEntitySyncResult> {
  override suspend fun sync(): AccountingEntitySyncResult {
    AppLogger.info("Start AccountingEntitySync")
    return runParallelRequests()
  }

  private suspend fun runParallelRequests(): AccountingEntitySyncResult {
    val syncResults = mutableListOf<SyncResult>()
    try {
      syncRequests.forEach {
        AppLogger.info("AccountingEntitySync parallel requests $it")
        val result = ParallelSyncRequest(it)()
        syncResults.addAll(result)
        SyncResultMerger.merge(result)
        AppLogger.info("AccountingEntitySync parallel requests success")
      }
    } catch (ex: RuntimeException) {
      AppLogger.error(ex, "AccountingEntitySync parallel requests failed")
    }
    return AccountingEntitySyncResult(
        accountingEntityId = accountingEntityId,
        syncResult = syncResults
    )
  }
}
