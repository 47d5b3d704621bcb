/*
 * Paging source factory: each call asks the DAO for a new PagingSource with the stored item name,
 * since Paging needs a fresh source after invalidation.
 */
package app.items

import androidx.paging.PagingSource
import app.items.ItemsRepositoryHolder as ItemsRepositoryProvider
import com.mivotor.invoices.data.db.entities.DbItem

class FindItemByNameLambda(private val holder: ItemsRepositoryProvider, private val itemName: String) :
    () -> PagingSource<Int, DbItem> {
    override fun invoke() = holder.itemsRepository.itemsPagingSource(itemName)
}
