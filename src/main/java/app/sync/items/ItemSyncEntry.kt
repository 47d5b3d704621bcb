package app.sync.items

import app.sync.accounting.SyncTask
import saldo.auth.sync.entities.SyncResult
import saldo.auth.sync.entities.SyncResult.Result
import saldo.auth.sso.entities.error.SaldoApiGoneException
import saldo.auth.sso.entities.error.SaldoApiUnauthorizedException
import saldo.auth.sso.entities.error.SaldoNoInternetException
import sync.SyncDataSource

/**
 * Pulls the server rows of one table changed since the last pull, batch after batch until one is
 * empty, stores each batch and then the server time it reached.
 */
class ItemSyncEntry<T>(
    private val accountingEntityId: Long,
    private val source: SyncDataSource<T>
) : SyncTask<SyncResult> {
    override suspend fun sync(): SyncResult {
        val tag = "fetch ${source.getTableName()}"
        return try {
            var lastUpdated = source.getLastSyncTimestamp(accountingEntityId)
            while (true) {
                val response = source.fetchData(accountingEntityId, lastUpdated)
                if (response.events.isEmpty()) {
                    break
                }
                source.upsertData(response.events)
                lastUpdated = response.lastUpdated
                source.setLastSyncTimestamp(accountingEntityId, lastUpdated)
            }
            SyncResult(tag, Result.SUCCESS)
        } catch (e: Throwable) {
            SyncResult(tag, syncFailure(e), e, e.message)
        }
    }
}

/** The failure kind a sync step reports for [e]. */
internal fun syncFailure(e: Throwable): Result = when (e) {
    is SaldoNoInternetException, is java.io.IOException -> Result.OFFLINE
    is SaldoApiUnauthorizedException -> Result.UNAUTHORIZED
    is SaldoApiGoneException -> Result.OLD_API
    else -> Result.ERROR
}
