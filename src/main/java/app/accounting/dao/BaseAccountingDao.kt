package app.accounting.dao

import app.accounting2.Accounting
import app.accounting2.AccountingPermission
import app.accounting2.AccountingWithPermissions
import saldo.auth.sso.entities.accountings.TmpSource

/**
 * Subclasses provide the storage lookups and updates; the sync methods below call them in a fixed
 * order.
 */
abstract class BaseAccountingDao {
    abstract fun markSynced(entityId: Long): Int
    abstract fun getEntityId(accounting: Accounting): Long
    abstract fun getPermissionIds(permissions: List<AccountingPermission>): List<Long>
    abstract fun countUnsentEntries(entityId: Long): Int
    abstract fun getSourceRecord(source: TmpSource): s8.a_2<*>

    /**
     * markSynced always runs before the lookups; their return values are not used here.
     */
    open fun syncEntityPermissions(entityWithPerms: AccountingWithPermissions) {
        val entity = entityWithPerms.accounting
        markSynced(entity.id)
        getEntityId(entity)
        getPermissionIds(entityWithPerms.permissions)
    }

    open fun syncEntityIds(entityWithPerms: AccountingWithPermissions) {
        val entity = entityWithPerms.accounting
        markSynced(entity.id)
        countUnsentEntries(entity.id)
    }
}
