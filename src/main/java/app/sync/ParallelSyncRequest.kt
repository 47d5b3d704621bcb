package app.sync

import app.sync.accounting.SyncTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import saldo.auth.sync.entities.SyncResult

/**
 * Runs the steps of one sync stage at the same time and gives their results in step order.
 */
internal class ParallelSyncRequest(private val requests: List<SyncTask<SyncResult>>) {
    suspend operator fun invoke(): List<SyncResult> = coroutineScope {
        requests.map { async(Dispatchers.IO) { it.sync() } }.awaitAll()
    }
}
