/*
 * Marks the given entity as current when called, writing its id synchronously, and always returns
 * true.
 */
package accounting.sync

import saldo.auth.sso.entities.accountings.AccountingEntity
import java.util.concurrent.Callable

internal class SetCurrentEntityCallable(
    private val repository: AccountingEntityRepository,
    private val entity: AccountingEntity
): Callable<Boolean> {

    override fun call(): Boolean {
        repository.setCurrentEntityId(entity.id)
        return true
    }
}
