/*
 * Maps PagingData of database items to PagingData of Items, calling toItem on each item inside the
 * pages.
 */
package app.items

import app.reports.toItem
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.Item
import androidx.paging.PagingData
import androidx.paging.map

object ItemsFlowMapperLambda2 : (PagingData<DbItem>) -> PagingData<Item> {
    override fun invoke(it: PagingData<DbItem>) = it.map { it.toItem() }
}
