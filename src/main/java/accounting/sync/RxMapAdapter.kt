/*
 * Forwards each value to RethrowingEntityMapper so it can be used as an RxJava map Function.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class RxMapAdapter(
    private val mapper: RethrowingEntityMapper
): io.reactivex.functions.Function<Any, List<AccountingEntity>> {

    override fun apply(value: Any): List<AccountingEntity> {
        return mapper(value)
    }
}
