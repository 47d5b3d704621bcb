/*
 * Ensures a current accounting id exists and then emits the captured entity list unchanged.
 */
package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.ensureCurrentEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class ReloadEntitiesAction(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): (Unit) -> io.reactivex.Single<List<AccountingEntity>> {

    override fun invoke(value: Unit): io.reactivex.Single<List<AccountingEntity>> {
        // The Boolean from ensureCurrentEntity is discarded, so the list is emitted even when no
        // current id could be chosen. Failures from the DAO query still fail the Single.
        return ensureCurrentEntity(repository).map(
            io.reactivex.functions.Function<Boolean, List<AccountingEntity>> {
                entities
            }
        )
    }
}
