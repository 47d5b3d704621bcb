/*
 * Turns one entity into a record with toRecord and inserts it with its permissions through the DAO
 * when call runs.
 */
package accounting.sync

import accounting.sync.AccountingEntityRepository.Companion.toRecord
import saldo.auth.sso.entities.accountings.AccountingEntity
import java.util.concurrent.Callable

internal class SaveEntityCallable(
    private val repository: AccountingEntityRepository,
    private val entity: AccountingEntity
): Callable<Unit> {

    override fun call() {
        val record = toRecord(repository, entity)
        // This runs on whatever thread subscribes to the wrapping fromCallable.
        repository.accountingsDao.insertAccountingWithPermissions(record)
    }
}
