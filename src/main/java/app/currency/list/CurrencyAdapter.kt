/*
 * Shows a list of header rows and currency rows from an AsyncListDiffer, and marks with a trailing
 * icon the row whose code matches selectedCurrency. Each list entry is an AdapterItem. Its type
 * picks the row kind (1 header, 2 currency), and its content is the String or ExtendedCurrency
 * that the row binds. Tapping a currency row passes a Currency built from its code and symbol to
 * the click lambda through CurrencySelectedListener.
 */
package app.currency.list

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.RecyclerView
import app.currency_select.CurrencySelectLambda
import app.databinding.ImageTextItemBinding
import app.databinding.LinearViewTextBinding
import app.ext.setOnSafeClick
import com.bumptech.glide.Glide
import currencies.ExtendedCurrency
import currencies.imageUrl
import extensions.setTrailingIcon
import saldo.utils.entities.Currency

class CurrencyAdapter(
    val context: Context,
    currencyClick: CurrencySelectLambda,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    val onCurrencyClick: (Currency) -> Unit = currencyClick
    /**
     * Diffs submitted lists off the main thread and posts the resulting change events to this
     * adapter; currentList is what every method here reads.
     */
    val differ = AsyncListDiffer(this, CurrencyDiffCallback())
    /**
     * Read only while a row binds, so setting it does not redraw rows already on screen.
     */
    var selectedCurrency: Currency? = null

    override fun getItemCount(): Int = differ.currentList.size

    /**
     * Any type other than 1 or 2 makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int = differ.currentList[position].type

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int,
    ) {
        // The content cast must match the type: a type-1 item holding anything but a String, or a
        // type-2 item holding anything but an ExtendedCurrency, throws ClassCastException.
        when (holder) {
            is HeaderViewHolder ->
                (differ.currentList[position] as AdapterItem<*>?)?.let { holder.bindItem(it.content as String) }
            is CurrencyViewHolder ->
                (differ.currentList[position] as AdapterItem<*>?)?.let { holder.bindItem(it.content as ExtendedCurrency) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): RecyclerView.ViewHolder =
        when (viewType) {
            1 -> HeaderViewHolder(LinearViewTextBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> CurrencyViewHolder(ImageTextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw RuntimeException("viewType $viewType is not implemented")
        }

    inner class HeaderViewHolder(
        val binding: LinearViewTextBinding,
    ) : RecyclerView.ViewHolder(binding.container) {
        fun bindItem(header: String) {
            binding.apply {
                label.text = header
                // Hides the divider on the header at position 0 so the list does not open with a
                // line.
                divider.visibility = if (bindingAdapterPosition != 0) View.VISIBLE else View.GONE
            }
        }
    }

    inner class CurrencyViewHolder(
        val binding: ImageTextItemBinding,
    ) : RecyclerView.ViewHolder(
            binding.rootLayout,
        ) {
        fun bindItem(currencyItem: ExtendedCurrency) {
            binding.run {
                tvCurrency.text = currencyItem.name
                tvCurrency.setTrailingIcon(currencyItem.code == selectedCurrency?.code)
                Glide.with(iconView).load(currencyItem.imageUrl).into(iconView)
                // A new listener is set on each bind so that a recycled row reports the currency
                // it now shows.
                itemView.setOnSafeClick(CurrencySelectedListener(this@CurrencyAdapter, currencyItem))
            }
        }
    }

    data class AdapterItem<T>(
        val type: Int,
        val content: T,
    )
}

/** The row's currency name view. */
private val ImageTextItemBinding.tvCurrency get() = textView
