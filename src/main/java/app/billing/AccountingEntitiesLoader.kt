package app.billing

import accounting.sync.AccountingEntityRepository
import accounting.sync.EntityListMapper
import accounting.sync.ListMapAdapter
import accounting.sync.RethrowingEntityMapper
import accounting.sync.RxMapAdapter
import accounting.sync.SyncEntitiesFunction
import accounting.sync.SyncSingleAdapter
import app.logging.AppLogger
import app.remote.AccountingsModule
import io.reactivex.Single
import io.reactivex.functions.BiFunction
import retrofit2.HttpException
import saldo.auth.sso.entities.accountings.AccountingEntity

/**
 * Loads accounting entities from the accounting repository.
 */
object AccountingEntitiesLoader {

    /**
     * Lazy, so AccountingsModule is read only on first use.
     */
    internal val repository: AccountingEntityRepository by lazy { AccountingsModule.accountingRepository }

    /**
     * The steps run in order: query entities for appSource, map the list, pair it with the
     * server's, sync (which saves and sets the current entity), else load the stored ones.
     */
    fun loadAccountingEntities(): Single<List<AccountingEntity>> = with(repository) {
        AppLogger.debug("loadAccountingEntities")
        // Only entities from appSource are queried.
        val entities = accountingsDao.getAccountingsByTmpSource(getAppSource())
        val mapped = entities.map(ListMapAdapter(EntityListMapper(this)))
        // The stored entities are paired with the ones the server holds; a failed answer fails the
        // load, so nothing stored is removed for it.
        val loaded = accountingsApi.controller.getAccountingEntities().map { response ->
            if (!response.isSuccessful) throw HttpException(response)
            response.body().orEmpty().filter { it.tmpSource == getAppSource() }
        }
        val paired = mapped.zipWith(loaded, BiFunction<List<AccountingEntity>, List<AccountingEntity>, Pair<List<AccountingEntity>, List<AccountingEntity>>> { local, remote -> Pair(local, remote) })
        val synced = paired.flatMap(SyncSingleAdapter(SyncEntitiesFunction(this)))
        // On failure the stored entities of this app are used; with none stored the error stands.
        synced.onErrorResumeNext { th: Throwable ->
            accountingsDao.getAccountingsByTmpSource(getAppSource()).map(RxMapAdapter(RethrowingEntityMapper(th, this)))
        }
    }
}
