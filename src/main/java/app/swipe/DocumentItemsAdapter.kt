/*
 * Shows document line items as two-line rows in a RecyclerView. submitItems replaces the list, the
 * currency and the lock flag, then redraws every row. onBindViewHolder formats each item's
 * quantity, unit price, optional discount and total into the row. Prices use the currency symbol
 * from the last submitItems call, and a click hands onItemClick the item and the position it was
 * bound at.
 */
package app.swipe

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocumentItem
import app.ext._inflate as inflate2
import app.ext.setOnSafeClickWithDelay
import app.invoice.flow.DoubleAmountFormatter
import app.invoice.flow.LegacyAmountFormats
import app.invoice.flow.MoneyAmountFormatter
import java.text.DecimalFormat
import saldo.utils.entities.Currency
import saldo.utils.view.TwoLineRow
import app.startup.DependencyHolder
import ui.util.roundToDecimals

class DocumentItemsAdapter(
    private val ctx: Context,
    private val formatPrice: MoneyAmountFormatter,
    private val formatNumber: DependencyHolder,
    private val formatPercentage: DoubleAmountFormatter
) : RecyclerView.Adapter<DocumentItemsAdapter.ItemViewHolder>() {

    val items = mutableListOf<DocumentItem>()
    /**
     * Null until submitItems runs, so any row bound before then formats its prices with a null
     * symbol.
     */
    private var currency: Currency? = null
    var locked = false
    var onItemClick: (DocumentItem, Int) -> Unit = { _, _ -> }

    /**
     * Replaces the whole list instead of diffing it, so every visible row is rebound with the new
     * currency and lock state.
     */
    fun submitItems(newList: List<DocumentItem>, currency: Currency, lockedUi: Boolean) {
        if (items.isNotEmpty()) items.clear()
        items.addAll(newList)
        this.currency = currency
        this.locked = lockedUi
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val itemView = parent.inflate2(R.layout.item_two_line_row)
        return ItemViewHolder(itemView)
    }

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        val item = items[position]
        val itemView = holder.itemView

        (itemView as TwoLineRow).apply {
            // Only the row at adapter position 0 shows the icon.
            setIconVisibility(holder.absoluteAdapterPosition == 0)
            setText(item.itemName)

            val subtitle = StringBuilder()
            val qty = item.qty
            // Quantity with at most two decimals, using the configured separators
            val amountFormat = (formatNumber.dependency as LegacyAmountFormats).localeAmountFormat()
            val qtyFormat = DecimalFormat("###,##0.##")
            val symbols = qtyFormat.decimalFormatSymbols
            symbols.decimalSeparator = amountFormat.decimal
            symbols.groupingSeparator = amountFormat.group
            qtyFormat.decimalFormatSymbols = symbols
            val qtyText = qtyFormat.format(qty.roundToDecimals(2))
            subtitle.append("$qtyText x ${formatPrice.format(item.price, currency?.symbol)}")

            // The discount text is added to the subtitle only when a discount is present and
            // non-zero.
            item.discount?.takeIf { it.isNotZero() }?.let {
                subtitle.append(ctx.getString(R.string.discount))
                subtitle.append(" ")
                subtitle.append(formatPercentage.formatOrNa(it.percentage))
            }

            setSecondaryText(subtitle.toString())
            setEndText(formatPrice.format(item.total, currency?.symbol))
        }

        // The lock state only disables the view; the click listener below is attached on every
        // bind either way.
        itemView.isEnabled = !locked
        itemView.setOnSafeClickWithDelay(500) {
            onItemClick(item, position)
        }
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
}
