package app.billing

import accounting.sync.AccountingEntityRepository
import accounting.sync.EntityListMapper
import accounting.sync.ListMapAdapter
import accounting.sync.ObjectFunctionAdapter
import accounting.sync.SaveClickAction
import accounting.sync.SyncEntitiesFunction
import accounting.sync.SyncSingleAdapter
import accounting.sync.LoadSingleAdapter
import app.logging.AppLogger
import app.remote.AccountingsModule
import app.ui.click.MultiActionLambda

/**
 * Loads accounting entities from the accounting repository.
 */
object AccountingEntitiesLoader {

    /**
     * Lazy, so AccountingsModule is read only on first use.
     */
    private val repository: AccountingEntityRepository by lazy { AccountingsModule.accountingRepository }

    /**
     * The steps run in order: query entities for appSource, map the list, sync it, save the
     * result, then load. Each stage takes the previous stage's output.
     */
    fun loadAccountingEntities() = with(repository) {
        AppLogger.debug("loadAccountingEntities")
        // Only entities from appSource are queried.
        val entities = accountingsDao.query(source = appSource)
        val mapped = s8.h_2(entities, ListMapAdapter(EntityListMapper(this)))
        // The 0 and the 1 further down are passed through as given.
        val synced = s8.d_2(mapped, SyncSingleAdapter(SyncEntitiesFunction(this, 0)))
        val saved = s8.d_2(synced, ObjectFunctionAdapter(SaveClickAction(this)))
        s8.k_2(saved, LoadSingleAdapter(MultiActionLambda(this, 1)))
    }
}
