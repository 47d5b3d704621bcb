package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.toRecord
import saldo.auth.sso.entities.accountings.AccountingEntity
import java.util.concurrent.Callable

/**
 * Stores each loaded accounting with its permissions, replacing the stored ones.
 */
internal class SaveEntitiesCallable(
    private val repository: AccountingEntityRepository,
    private val entities: List<AccountingEntity>
): Callable<Unit> {
    override fun call() {
        entities.forEach { repository.accountingsDao.insertAccountingWithPermissions(toRecord(repository, it)) }
    }
}
