/*
 * Casts the incoming value to a pair of local and loaded entity lists and starts
 * SyncEntitiesFunction's clear, save and reload chain.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SyncSingleAdapter(
    private val mapper: SyncEntitiesFunction
) : io.reactivex.functions.Function<Any, io.reactivex.SingleSource<List<AccountingEntity>>> {

    override fun apply(value: Any): io.reactivex.SingleSource<List<AccountingEntity>> {
        @Suppress("UNCHECKED_CAST")
        value as Pair<List<AccountingEntity>, List<AccountingEntity>>
        return mapper(value)
    }
}
