package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.ensureCurrentEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class SaveEntitySingleLambda(
    private val repository: AccountingEntityRepository,
    private val entity: AccountingEntity
): (Unit) -> f8.p_2<AccountingEntity> {

    /**
     * Once the current entity is ensured, emits the saved entity itself, using
     * PaymentOptionsLambda type 0 as a constant mapper.
     */
    override fun invoke(value: Unit): f8.p_2<AccountingEntity> {
        return s8.h_2(
            ensureCurrentEntity(repository),
            EntityMapAdapter(
                PaymentOptionsLambda(
                    entity,
                    0
                )
            )
        )
    }
}
