package remote

import app.sync.accounting.SyncTask
import saldo.auth.sync.entities.AccountingEntitySyncResult

/**
 * Builds one sync request per accounting entity of the signed-in user.
 */
interface AccountingEntityFetcher {
    suspend fun buildSyncSources(): List<SyncTask<AccountingEntitySyncResult>>
}
