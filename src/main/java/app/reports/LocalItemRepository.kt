/*
 * Implements ItemDao on the database's item DAO, mapping DbItem rows to Item for lists and passing
 * DbItem paging sources straight through. saveItem and insertItems both go through
 * saveItemToLocal, which merges the incoming item into any stored item with the same name and
 * accounting entity before writing. The Rx methods wrap tasks that are given this repository and
 * run when the Single is subscribed.
 */
package app.reports

import app.accounting.AccountingPreferences
import com.mivotor.invoices.data.db.Database
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Item
import data.dao.ItemDao
import androidx.paging.PagingSource
import io.reactivex.Single

/**
 * Local [ItemDao] implementation backed by the app database.
 */
class LocalItemRepository(
    database: Database,
    val getSelectedAccountingEntityId: AccountingPreferences
) : ItemDao {

    /**
     * invoiceDao and accountDao (the estimate DAO) give the accounting entity of a document.
     */
    private val itemDao = database.itemDao()
    val invoiceDao = database.documentDao()
    val accountDao = database.estimateDao()

    override suspend fun getItemsPage(updatedAfter: Long): List<Item> {
        return itemDao.getUpdatedAfter(updatedAfter).map { it.toItem() }
    }

    override fun listItemCodes(): ArrayList<Item> {
        val entities = itemDao.getItemsList()
        val list = entities.map { it.toItem() }
        return list as ArrayList<Item>
    }

    override fun listItemNames(): ArrayList<Item> {
        val entities = itemDao.getAllItems()
        val list = entities.map { it.toItem() }
        return list as ArrayList<Item>
    }

    override fun listItemNamesSorted(): ArrayList<Item> {
        val entities = itemDao.getItemsByState()
        val list = entities.map { it.toItem() }
        return list as ArrayList<Item>
    }

    override fun observeItem(item: Item): Single<Item> {
        // fromCallable defers the task until subscription and runs it again for every subscriber,
        // on the subscribing thread unless a scheduler is set.
        return Single.fromCallable(
            ItemSaveTask(this, item)
        )
    }

    override fun observeItemsForDocument(docItem: DocumentItem, docId: String): Single<Item> {
        return Single.fromCallable(
            ItemFromDocumentTask(this, docId, docItem)
        )
    }

    override fun itemsPagingSource(query: String): PagingSource<Int, DbItem> {
        // The query is lowercased and wrapped in %, so "Pen" becomes "%pen%", a contains pattern;
        // the legal entity search keeps the case of its query.
        return itemDao.getItemsByNameQuery("%${query.lowercase()}%")
    }

    override fun itemsPagingSourceAll(): PagingSource<Int, DbItem> {
        return itemDao.getItemsQuery()
    }

    override fun saveItem(item: Item): Item {
        return saveItemToLocal(item)
    }

    override fun insertItems(items: List<Item>) {
        // Items are saved one at a time through saveItemToLocal, in list order, each with its own
        // name lookup, and the merged results are dropped.
        items.map { saveItemToLocal(it) }
    }

    fun saveItemToLocal(item: Item): Item {
        val itemName = item.name
        val currentUserId = item.accountingEntityId

        // Merge into the stored item with the same name, keeping its id, entity and creation time.
        val currentItem = itemDao.findItem(
            accountingEntityId = currentUserId,
            name = itemName
        )?.toItem()?.let {
            // Example: saving "Pen" at 2.00 when "Pen" is already stored under the same entity
            // with id A gives id A with price 2.00, whatever id the input had.
            it.copy(
                name = item.name,
                price = item.price,
                taxable = item.taxable,
                tax = item.tax,
                description = item.description,
                updatedAt = item.updatedAt,
                archived = item.archived
            )
        } ?: item

        // Update item.
        itemDao.insertItem(
            currentItem.run {
                DbItem(id, name, accountingEntityId, price, taxable, tax?.copy(), description, createdAt, updatedAt, archived)
            }
        )

        // Callers get the merged item, so its id can differ from the one passed in.
        return currentItem
    }
}
