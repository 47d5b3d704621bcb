/*
 * Paging source factory that calls the DAO's itemsPagingSourceAll on each invocation, giving a new
 * PagingSource each time.
 */
package app.items

import androidx.paging.PagingSource
import com.mivotor.invoices.data.db.entities.DbItem

class ItemsRepositoryInvoker(private val holder: ItemsPagingDependencies) : () -> PagingSource<Int, DbItem> {
    override fun invoke() = holder.itemsRepository.itemsPagingSourceAll()
}
