/*
 * After a save, ensures a current id is set and then emits the entity that was saved.
 */
package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.ensureCurrentEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SaveEntitySingleLambda(
    private val repository: AccountingEntityRepository,
    private val entity: AccountingEntity
): (Unit) -> io.reactivex.Single<AccountingEntity> {

    override fun invoke(value: Unit): io.reactivex.Single<AccountingEntity> {
        // The map ignores the Boolean and always emits the captured entity, through
        // PaymentOptionsLambda with type 0.
        return ensureCurrentEntity(repository).map(
            EntityMapAdapter(
                PaymentOptionsLambda(
                    entity,
                    0
                )
            )
        )
    }
}
