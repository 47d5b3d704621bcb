package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SyncSingleAdapter(
    private val mapper: SyncEntitiesFunction
) : j8.d_2<Any?, f8.t_2<List<AccountingEntity>>> {

    override fun apply(value: Any?): f8.t_2<List<AccountingEntity>> {
        @Suppress("UNCHECKED_CAST")
        value as Pair<List<AccountingEntity>, List<AccountingEntity>>
        return mapper(value)
    }
}
