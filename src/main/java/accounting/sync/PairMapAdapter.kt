/*
 * Forwards each value to the EstimateDao mapper's invoke and returns its pair of entity lists as
 * an RxJava Function result.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class PairMapAdapter(
    private val mapper: EstimateDao
): io.reactivex.functions.Function<Any, Pair<List<AccountingEntity>, List<AccountingEntity>>> {

    override fun apply(value: Any): Pair<List<AccountingEntity>, List<AccountingEntity>> {
        return mapper(value)
    }
}
