/*
 * Backs the item-title autocomplete with two lists: a full list of saved items and a filtered
 * list, which alone is exposed through getCount, getItem and getView. The filter matches names
 * case-insensitively and shows every item when nothing matches. Each row shows the item's name and
 * price, and a click passes the item to the listener and empties the list.
 */
package app.ui.listeners2

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.Filter
import android.view.LayoutInflater
import app.ext.setOnSafeClick
import app.invoice.flow.MoneyAmountFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
import saldo.utils.entities.Currency
import saldo.utils.view.TwoLineRow

class ItemSearchAdapter(
  val ctx: Context,
  val currency: Currency?,
  val formatPrice: MoneyAmountFormatter,
  val listener: (Item) -> Unit
) : ArrayAdapter<Item>(ctx, R.layout.item_two_line_row) {

  /**
   * Count and item lookups read filteredItems rather than the ArrayAdapter's own storage, so only
   * the filter and the click handler change what the dropdown shows.
   */
  override fun getCount() = filteredItems.size

  val allItems = ArrayList<Item>()

  val filteredItems = ArrayList<Item>()

  init {
    // Automatic notifications are off; publishResults and the click handler call
    // notifyDataSetChanged or notifyDataSetInvalidated themselves.
    setNotifyOnChange(false)
  }

  override fun getItem(position: Int) = filteredItems[position]

  override fun getFilter() = object : Filter() {
    override fun performFiltering(sequence: CharSequence?) =
      FilterResults().apply {
        // A null query leaves count at 0, which publishResults treats as no match. For the query "
        // Ch ", the trimmed lowercase "ch" matches an item named "Chair".
        if (sequence != null) {
          allItems
            .filter {
              it.name.lowercase()
                .contains(
                  other = sequence.toString().trim().lowercase()
                )
            }
            .let {
              values = it
              count = it.size
            }
        }
      }

    @Suppress("UNCHECKED_CAST")
    override fun publishResults(sequence: CharSequence?, results: FilterResults?) {
      filteredItems.clear()

      // With zero matches, filteredItems is refilled with all items and the data set is
      // invalidated instead of showing an empty result.
      if (results != null && results.count > 0) {
        filteredItems.addAll(
          results.values as List<Item>
        )
        notifyDataSetChanged()
      } else {
        filteredItems.addAll(
          allItems
        )
        notifyDataSetInvalidated()
      }
    }
  }

  @SuppressLint("SetTextI18n")
  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ) =
    (convertView ?: LayoutInflater.from(parent.context).inflate(R.layout.item_two_line_row, parent, false))
      .also { view ->
        filteredItems[position]?.let { item ->
          with(view as TwoLineRow) {
            setText(
              item.name
            )

            val secondaryText = StringBuilder()
              .append(
                formatPrice.format(
                  item.price,
                  currency?.symbol
                )
              )

            // Tax text is appended only when the item is taxable and has a tax, giving the price,
            // " + ", the add-tax label, a space, the rate and "%".
            if (item.taxable) {
              item.tax?.let { tax ->
                secondaryText
                  .append(" + ")
                  .append(
                    ctx.getString(
                      R.string.txt_list_price_add_tax
                    )
                  )
                  .append(" ")
                  .append(tax.rate)
                  .append("%")
              }
            }

            setSecondaryText(
              secondaryText.toString()
            )

            setEndText(
              formatPrice.format(
                item.price,
                currency?.symbol
              )
            )
          }

          // After the listener fills the editor, the filtered list is cleared so the dropdown has
          // nothing left to show.
          view.setOnSafeClick {
            listener(item)

            filteredItems.clear()

            notifyDataSetInvalidated()
          }
        }
      }
}
