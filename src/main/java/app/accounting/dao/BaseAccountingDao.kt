package app.accounting.dao

import app.accounting2.Accounting
import app.accounting2.AccountingPermission
import app.accounting2.AccountingWithPermissions
import io.reactivex.Single
import saldo.auth.sso.entities.accountings.TmpSource

/**
 * Subclasses provide the storage lookups and updates; the methods below call them in a fixed
 * order.
 */
abstract class BaseAccountingDao {
    abstract fun deletePermissions(entityId: Long): Int
    abstract fun insertAccounting(entity: Accounting): Long
    abstract fun insertPermissions(entity: List<AccountingPermission>): List<Long>
    abstract fun deleteAccounting(id: Long): Int
    abstract fun getAccountingsByTmpSource(source: TmpSource): Single<List<AccountingWithPermissions>>

    /**
     * The old permissions are deleted before the entity and its permissions are written; the
     * returned ids are not used here.
     */
    open fun insertAccountingWithPermissions(data: AccountingWithPermissions) {
        val entity = data.accounting
        deletePermissions(entity.id)
        insertAccounting(entity)
        insertPermissions(data.permissions)
    }

    open fun deleteAccountingWithPermissions(data: AccountingWithPermissions) {
        val entity = data.accounting
        deletePermissions(entity.id)
        deleteAccounting(entity.id)
    }
}
