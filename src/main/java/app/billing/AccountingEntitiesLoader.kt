package app.billing

import accounting.sync.AccountingEntityRepository
import accounting.sync.EntityListMapper
import accounting.sync.ListMapAdapter
import accounting.sync.LoadedEntitiesPairing
import accounting.sync.SyncEntitiesFunction
import accounting.sync.SyncSingleAdapter
import accounting.sync.LocalEntitiesFallback
import app.logging.AppLogger
import app.remote.AccountingsModule

/**
 * Loads accounting entities from the accounting repository.
 */
object AccountingEntitiesLoader {

    /**
     * Lazy, so AccountingsModule is read only on first use.
     */
    internal val repository: AccountingEntityRepository by lazy { AccountingsModule.accountingRepository }

    /**
     * The steps run in order: query entities for appSource, map the list, load the server's list,
     * sync the two (save it). Each stage takes the previous stage's output.
     */
    fun loadAccountingEntities() = with(repository) {
        AppLogger.debug("loadAccountingEntities")
        // Only entities from appSource are queried.
        val entities = accountingsDao.getAccountingsByTmpSource(getAppSource())
        val mapped = io.reactivex.internal.operators.single.SingleMap(entities, ListMapAdapter(EntityListMapper(this)))
        // The server's list is paired with the stored one; on any failure the stored ones answer.
        val paired = io.reactivex.internal.operators.single.SingleFlatMap(mapped, LoadedEntitiesPairing(this))
        val synced = io.reactivex.internal.operators.single.SingleFlatMap(paired, SyncSingleAdapter(SyncEntitiesFunction(this)))
        io.reactivex.internal.operators.single.SingleResumeNext(synced, LocalEntitiesFallback(this))
    }
}
