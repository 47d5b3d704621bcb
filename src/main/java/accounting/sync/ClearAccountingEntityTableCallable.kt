package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.toRecord
import saldo.auth.sso.entities.accountings.AccountingEntity
import java.util.concurrent.Callable

/**
 * Deletes the stored accountings that the server no longer lists, with their permissions.
 */
internal class ClearAccountingEntityTableCallable(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): Callable<Unit> {
    override fun call() {
        entities.forEach { repository.accountingsDao.deleteAccountingWithPermissions(toRecord(repository, it)) }
    }
}
