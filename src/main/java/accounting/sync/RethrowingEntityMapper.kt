/*
 * Used as an error fallback: it rethrows the captured error when the local list is empty,
 * otherwise logs it and returns the local rows.
 */
package accounting.sync

import app.accounting2.AccountingWithPermissions
import accounting.sync.AccountingEntityRepository.Companion.toEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class RethrowingEntityMapper(
    private val error: Throwable,
    private val repository: AccountingEntityRepository
): (Any?) -> List<AccountingEntity> {

    override fun invoke(entities: Any?): List<AccountingEntity> {
        @Suppress("UNCHECKED_CAST")
        entities as List<AccountingWithPermissions>
        // For example, a load that fails with no local rows fails the chain, but with two local
        // rows it yields two entities.
        if (entities.isEmpty()) {
            throw error
        } else {
            app.logging.AppLogger.error(error)
            return entities.map { toEntity(repository, it) }
        }
    }
}
