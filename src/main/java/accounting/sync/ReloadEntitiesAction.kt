package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.ensureCurrentEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class ReloadEntitiesAction(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): (Unit) -> f8.p_2<List<AccountingEntity>> {

    /**
     * Runs ensureCurrentEntity first and then emits the entity list this action was built with, so
     * the current id is filled before callers see the list.
     */
    override fun invoke(value: Unit): f8.p_2<List<AccountingEntity>> {
        return s8.h_2(
            ensureCurrentEntity(repository),
            j8.d_2<Boolean, List<AccountingEntity>> {
                entities
            }
        )
    }
}
