package data.dao

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.Item
import io.reactivex.Single

interface ItemDao {
    fun observeItem(item: Item): Single<Item>

    fun listItemNames(): ArrayList<Item>

    fun saveItem(item: Item): Item

    /**
     * Filters by query; itemsPagingSourceAll takes no filter.
     */
    fun itemsPagingSource(query: String): PagingSource<Int, DbItem>

    /**
     * Items are looked up within the given accounting entity.
     */
    fun observeItemsForDocument(docItem: DocumentItem, docId: String): Single<Item>

    /**
     * Suspending call: the items changed after the given time.
     */
    suspend fun getItemsPage(updatedAfter: Long): List<Item>

    fun insertItems(items: List<Item>)

    fun itemsPagingSourceAll(): PagingSource<Int, DbItem>

    fun listItemCodes(): ArrayList<Item>

    fun listItemNamesSorted(): ArrayList<Item>
}
