/*
 * Builds the per-entity sync plan for accounting data. buildSyncSources first checks the SSO auth
 * state. It then loads the accounting entities and turns each one into an
 * AccountingEntitySyncRequest that holds four ordered groups of entries over the five adapters.
 * Every entry pairs the entity id with one adapter, so three loaded entities yield three requests
 * of ten entries each.
 */
package app.sync

import app.billing.AccountingEntitiesLoader
import app.billing.SsoAuthManager
import app.sync.accounting.AccountingEntitySyncRequest
import app.sync.accounting2.AccountingEntitySync
import app.sync.adapters.ClientSyncAdapter
import app.sync.adapters.CompanySyncAdapter
import app.sync.adapters.EstimateSyncAdapter
import app.sync.adapters.InvoiceSyncAdapter
import app.sync.adapters.ItemSyncAdapter
import app.sync.items.ItemSyncEntry
import app.sync.items.ItemSyncEntryBatch
import app.sync.accounting.SyncTask
import kotlinx.coroutines.rx2.await
import remote.AccountingEntityFetcher
import saldo.auth.sync.entities.AccountingEntitySyncResult

class AccountingSyncSource(
    private val authModule: SsoAuthManager,
    private val clientsSyncRepository: ClientSyncAdapter,
    private val itemsSyncRepository: ItemSyncAdapter,
    private val legalEntitiesSyncRepository: CompanySyncAdapter,
    private val estimatesSyncRepository: EstimateSyncAdapter,
    private val invoicesSyncRepository: InvoiceSyncAdapter,
    private val accountingEntitiesModule: AccountingEntitiesLoader,
) : AccountingEntitySync, AccountingEntityFetcher {
    override suspend fun sync(): List<AccountingEntitySyncResult> = syncEntities()

    /**
     * Returns an empty list without loading anything only when an auth state exists and reports
     * needAuth. A null state falls through to loading.
     */
    override suspend fun buildSyncSources(): List<SyncTask<AccountingEntitySyncResult>> {
        if (authModule.getAuthState()?.needAuth == true) {
            return emptyList()
        }

        // Any failure while loading entities or building requests, including cancellation, is
        // rethrown to the caller.
        return runCatching {
            // The Rx loader is awaited inside this coroutine, and one request is built for each
            // loaded entity, keyed by that entity's id.
            accountingEntitiesModule.loadAccountingEntities().await().map { entity ->
                // Sync stages per entity: batch passes first, then single-entry passes
                AccountingEntitySyncRequest(entity.id,
                    listOf(
                        listOf(
                            ItemSyncEntryBatch(entity.id, clientsSyncRepository),
                            ItemSyncEntryBatch(entity.id, itemsSyncRepository),
                            ItemSyncEntryBatch(entity.id, legalEntitiesSyncRepository)
                        ),

                        listOf(
                            ItemSyncEntryBatch(entity.id, estimatesSyncRepository),
                            ItemSyncEntryBatch(entity.id, invoicesSyncRepository)
                        ),

                        listOf(
                            ItemSyncEntry(entity.id, clientsSyncRepository),
                            ItemSyncEntry(entity.id, itemsSyncRepository),
                            ItemSyncEntry(entity.id, legalEntitiesSyncRepository)
                        ),

                        listOf(
                            ItemSyncEntry(entity.id, estimatesSyncRepository),
                            ItemSyncEntry(entity.id, invoicesSyncRepository)
                        )
                    )
                )
            }
        }.getOrThrow()
    }
}
