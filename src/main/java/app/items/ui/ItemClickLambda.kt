/*
 * Forwards a tapped row's item to whatever onItemClick the adapter holds at click time.
 */
package app.items.ui

import android.view.View
import com.mivotor.invoices.data.entities.Item

class ItemClickLambda(
    private val adapter: ItemsListAdapter,
    private val item: Item
) : (View) -> Unit {
    override fun invoke(view: View) = adapter.onItemClick(item)
}
