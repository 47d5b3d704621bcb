/*
 * Casts the incoming value to Unit and hands it to SaveEntitySingleLambda, making that lambda
 * usable as a flatMap Function.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class LegalSingleAdapter(
    private val mapper: SaveEntitySingleLambda
): io.reactivex.functions.Function<Any, io.reactivex.SingleSource<AccountingEntity>> {

    override fun apply(value: Any): io.reactivex.SingleSource<AccountingEntity> {
        value as Unit
        return mapper(value)
    }
}
