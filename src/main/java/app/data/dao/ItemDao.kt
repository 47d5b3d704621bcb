/*
 * Abstract access to the stored items: some reads answer loader objects for a query, others answer
 * lists of DbItem, and one call adds a row.
 */
package app.data.dao

import com.mivotor.invoices.data.db.entities.DbItem

abstract class ItemDao {
    abstract fun getItemsQuery(): ItemQueryLoader

    abstract fun getItemsByNameQuery(name: String?): ItemListLoader

    abstract fun getItemsList(): ArrayList<DbItem>

    abstract fun getAllItems(): ArrayList<DbItem>

    abstract fun getItemsByState(): ArrayList<DbItem>

    /**
     * Null when no item has this entity id and name.
     */
    abstract fun findItem(accountingEntityId: Long, name: String?): DbItem?

    /**
     * Suspending read of the rows changed after the given time.
     */
    abstract suspend fun getUpdatedAfter(updatedAfter: Long): List<DbItem>

    abstract fun insertItem(dbItem: DbItem): Long
}
