/*
 * Converts each PagingData page of database rows into domain Items by applying toItem to every
 * row.
 */
package app.items

import app.reports.toItem
import com.mivotor.invoices.data.db.entities.DbItem
import com.mivotor.invoices.data.entities.Item
import androidx.paging.PagingData
import androidx.paging.map

object ItemsFlowMapperLambda : (PagingData<DbItem>) -> PagingData<Item> {
    override fun invoke(it: PagingData<DbItem>) = it.map { it.toItem() }
}
