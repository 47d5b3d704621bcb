package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

/**
 * Loads the entities from the server and pairs them with the stored ones, as (local, loaded),
 * the pair SyncEntitiesFunction takes.
 */
internal class LoadedEntitiesPairing(
    private val repository: AccountingEntityRepository
) : io.reactivex.functions.Function<List<AccountingEntity>, io.reactivex.SingleSource<Pair<List<AccountingEntity>, List<AccountingEntity>>>> {

    override fun apply(local: List<AccountingEntity>): io.reactivex.SingleSource<Pair<List<AccountingEntity>, List<AccountingEntity>>> {
        return repository.accountingsApi.load().map { loaded -> Pair(local, loaded) }
    }
}
