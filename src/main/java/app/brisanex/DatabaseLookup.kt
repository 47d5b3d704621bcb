/*
 * Initializer for PurchaseUpdates.databaseLazy; it gets the purchases DAO from StorageHolder's
 * database.
 */
package app.brisanex

import storage.StorageHolder

internal object DatabaseLookup : Function0<Any?> {
    override fun invoke(): Any? {
        return StorageHolder.database.purchasesDao()
    }
}
