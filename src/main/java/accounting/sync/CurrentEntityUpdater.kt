/*
 * Saves the first accounting's id as current and reports whether one existed; an empty list stores
 * -1 and returns false.
 */
package accounting.sync

import app.accounting2.AccountingWithPermissions

internal class CurrentEntityUpdater(
    private val repository: AccountingEntityRepository
): (List<AccountingWithPermissions>) -> Boolean {

    override fun invoke(list: List<AccountingWithPermissions>): Boolean {
        val currentId = list.firstOrNull()?.accounting?.id ?: -1
        repository.setCurrentEntityId(currentId)
        return currentId != -1L
    }
}
