package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

/**
 * When loading or syncing fails, answers with the stored entities of the app source; with none
 * stored, RethrowingEntityMapper passes the error on.
 */
internal class LocalEntitiesFallback(
    private val repository: AccountingEntityRepository
) : io.reactivex.functions.Function<Throwable, io.reactivex.SingleSource<List<AccountingEntity>>> {

    override fun apply(error: Throwable): io.reactivex.SingleSource<List<AccountingEntity>> {
        return repository.accountingsDao
            .getAccountingsByTmpSource(repository.getAppSource())
            .map(RxMapAdapter(RethrowingEntityMapper(error, repository)))
    }
}
