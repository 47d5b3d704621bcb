/*
 * Shows a mixed list of header rows (type 1, String content) and currency rows (type 2,
 * ExtendedCurrency content), held by an AsyncListDiffer that uses AdapterItemDiffCallback to match
 * rows. Binding casts each row's content by its holder type, so a row's type number and content
 * must agree. A currency row shows a check icon when its code equals selectedCurrency's code.
 * Tapping it turns the currency into a Currency of code and symbol and passes that to
 * onCurrencyClick.
 */
package app.ui.currency

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageTextItemBinding
import app.databinding.LinearViewTextBinding
import app.ext.setOnSafeClick
import com.bumptech.glide.Glide
import currencies.ExtendedCurrency
import saldo.utils.entities.Currency
import textviews.setTrailingIcon
import ui.util.setVisible

class CurrencyAdapter(
    val context: Context,
    val onCurrencyClick: (Currency) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Only its code is read, during binding, and setting it does not rebind rows that are already
     * shown.
     */
    var selectedCurrency: Currency? = null

    /**
     * Callers replace the rows through differ.submitList, and every count, type and bind here
     * reads differ.currentList.
     */
    val differ = AsyncListDiffer(this, AdapterItemDiffCallback())

    override fun getItemCount(): Int = differ.currentList.size
    /**
     * The row's type number is also the view type, so only 1 and 2 avoid the exception in
     * onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].type

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is HeaderViewHolder -> {
                val item = differ.currentList[position] ?: return
                val label = item.content as String
                holder.binding.label.text = label
                // A header at adapter position 0 hides its divider, while one at position 5 shows
                // it.
                holder.binding.divider.setVisible(holder.bindingAdapterPosition != 0)
            }
            is CurrencyViewHolder -> {
                val item = differ.currentList[position] ?: return
                with(holder.binding) {
                    val currencyItem = item.content as ExtendedCurrency
                    tvCurrency.text = currencyItem.name
                    // With no selection, each code is compared against null, so no row shows the
                    // icon.
                    tvCurrency.setTrailingIcon(currencyItem.code == selectedCurrency?.code)
                    Glide.with(iconView).load(currencyItem.flag).into(iconView)
                    // The listener is set again on each bind, so a recycled holder reports the
                    // currency it shows now.
                    holder.itemView.setOnSafeClick {
                        with(currencyItem) { onCurrencyClick(Currency(code, symbol)) }
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            1 -> HeaderViewHolder(
                LinearViewTextBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            2 -> CurrencyViewHolder(
                ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent)
            )
            else -> throw RuntimeException("viewType $viewType is not implemented")
        }
    }

    inner class HeaderViewHolder(val binding: LinearViewTextBinding) : RecyclerView.ViewHolder(binding.container)
    inner class CurrencyViewHolder(val binding: ImageTextItemBinding) : RecyclerView.ViewHolder(binding.rootLayout)

    data class AdapterItem<out T>(val type: Int, val content: T)
}
