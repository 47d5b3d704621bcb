/*
 * Turns an untyped list of AccountingWithPermissions into AccountingEntity objects through
 * toEntity, keeping their order.
 */
package accounting.sync

import app.accounting2.AccountingWithPermissions
import accounting.sync.AccountingEntityRepository.Companion.toEntity
import saldo.auth.sso.entities.accountings.AccountingEntity

internal class EntityListMapper(
    private val repository: AccountingEntityRepository
): (Any?) -> List<AccountingEntity> {

    override fun invoke(value: Any?): List<AccountingEntity> {
        // The element type cannot be checked at runtime, so a list holding other types fails later
        // inside toEntity, not here.
        @Suppress("UNCHECKED_CAST")
        value as List<AccountingWithPermissions>
        return value
            .map { accountingWithPermissions ->
                toEntity(repository, accountingWithPermissions)
            }
    }
}
