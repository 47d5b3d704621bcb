package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity

internal class LegalSingleAdapter(
    private val mapper: SaveEntitySingleLambda
): j8.d_2<Any?, f8.t_2<AccountingEntity>> {

    override fun apply(value: Any?): f8.t_2<AccountingEntity> {
        // Only Unit is accepted, which is the result of the preceding save step.
        value as Unit
        return mapper(value)
    }
}
