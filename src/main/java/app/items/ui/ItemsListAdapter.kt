/*
 * Shows paged items as two-line price rows and reports taps back to its owner. Paging supplies
 * items through getItem. Binding fills a TwoLineRow with the name, a price line with optional tax,
 * and the price again as end text. Each row's click goes through ItemClickLambda to onItemClick.
 */
package app.items.ui

import androidx.paging.PagingDataAdapter as B0_2
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
import app.invoice.flow.MoneyAmountFormatter
import saldo.utils.view.TwoLineRow
import app.ext._inflate as inflate
import app.ext.setOnSafeClick

class ItemsListAdapter(
    private val formatPrice: MoneyAmountFormatter
) : B0_2<Item, RecyclerView.ViewHolder>(ItemDiffCallback) {

    /**
     * Does nothing until the owner assigns it; clicks read it when they happen, so a later
     * reassignment still reaches rows already bound.
     */
    var onItemClick: (Item) -> Unit = {}

    inner class ItemViewHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        with(holder as ItemViewHolder) {
            // getItem can return null for a position whose data is not loaded yet, and then the
            // row keeps whatever it showed before.
            getItem(position)?.also { item ->
                (itemView as TwoLineRow).apply {
                    setText(item.name)
                    // secondary line: price + optional tax rate
                    val sub = buildString {
                        append(formatPrice.format(item.price, null))
                        // Tax is appended only when the item is taxable and has a tax; a rate of
                        // 21 gives the formatted price, then " + ", the taxes string and " 21%".
                        if (item.taxable && item.tax != null) {
                            append(" + ").append(context.getString(R.string.taxes)).append(" ")
                                .append(item.tax?.rate).append("%")
                        }
                    }
                    setSecondaryText(sub)
                    setEndText(formatPrice.format(item.price, null))
                    itemView.setOnSafeClick(ItemClickLambda(this@ItemsListAdapter, item))
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ItemViewHolder(parent.inflate(R.layout.row_two_lines_price))

    object ItemDiffCallback : DiffUtil.ItemCallback<Item>() {
        override fun areItemsTheSame(oldItem: Item, newItem: Item) = oldItem.updatedAt == newItem.updatedAt
        override fun areContentsTheSame(oldItem: Item, newItem: Item) = oldItem.name == newItem.name
    }
}
