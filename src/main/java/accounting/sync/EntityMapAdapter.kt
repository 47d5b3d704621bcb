/*
 * Runs the wrapped PaymentOptionsLambda on the Boolean from ensureCurrentEntity and casts its
 * result to AccountingEntity, so the Boolean itself is dropped.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class EntityMapAdapter(
    private val mapper: PaymentOptionsLambda
): io.reactivex.functions.Function<Any, AccountingEntity> {

    override fun apply(value: Any): AccountingEntity {
        value as Boolean
        return mapper(value) as AccountingEntity
    }
}
