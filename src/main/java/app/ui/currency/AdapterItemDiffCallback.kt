/*
 * Tells the list differ how to match old and new adapter rows; it picks the rule by the new row's
 * type number, and rows of different types never match.
 */
package app.ui.currency

import androidx.recyclerview.widget.DiffUtil
import currencies.ExtendedCurrency

class AdapterItemDiffCallback : DiffUtil.ItemCallback<CurrencyAdapter.AdapterItem<*>>() {

    override fun areContentsTheSame(oldItem: CurrencyAdapter.AdapterItem<*>, newItem: CurrencyAdapter.AdapterItem<*>): Boolean {
        // AdapterItem is a data class, so this compares both the type and the content.
        return oldItem == newItem
    }

    // Same type is required; currencies are matched by their code.
    override fun areItemsTheSame(oldItem: CurrencyAdapter.AdapterItem<*>, newItem: CurrencyAdapter.AdapterItem<*>): Boolean {
        return if (oldItem.type == newItem.type) {
            with(oldItem.content) {
                when (newItem.type) {
                    1 -> this == newItem.content
                    2 -> (this as ExtendedCurrency).code == (newItem.content as ExtendedCurrency).code
                    else -> this == newItem.content
                }
            }
        } else false
    }
}
