/*
 * Builds this fetcher's sync sources and runs each source's sync concurrently, returning one
 * result per source.
 */
package app.sync.accounting2

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import app.logging.AppLogger
import remote.AccountingEntityFetcher
import saldo.auth.sync.entities.AccountingEntitySyncResult
import app.sync.accounting.SyncTask

interface AccountingEntitySync : SyncTask<List<AccountingEntitySyncResult>> {

    suspend fun syncEntities(): List<AccountingEntitySyncResult> {
        AppLogger.info("Start FullSync")
        // The cast throws ClassCastException unless the implementer also implements
        // AccountingEntityFetcher.
        val requests = (this as AccountingEntityFetcher).buildSyncSources()
        return coroutineScope {
            // awaitAll keeps the results in request order; if one sync fails, coroutineScope
            // cancels the others and rethrows.
            requests.map { request -> async { request.sync() } }.awaitAll()
        }
    }
}
