/*
 * Tells the adapter's AsyncListDiffer how to match and compare AdapterItems.
 */
package app.currency.list

import androidx.recyclerview.widget.DiffUtil
import currencies.ExtendedCurrency

class CurrencyDiffCallback : DiffUtil.ItemCallback<CurrencyAdapter.AdapterItem<*>>() {
    /**
     * Uses data-class equality, so type and content must both be equal; any change to the content
     * causes a rebind.
     */
    override fun areContentsTheSame(
        oldItem: CurrencyAdapter.AdapterItem<*>,
        newItem: CurrencyAdapter.AdapterItem<*>,
    ): Boolean = oldItem == newItem

    override fun areItemsTheSame(
        oldItem: CurrencyAdapter.AdapterItem<*>,
        newItem: CurrencyAdapter.AdapterItem<*>,
    ): Boolean {
        // Only type decides identity, so replacing USD with EUR in a currency row is reported as a
        // change of that row, not a removal and an insertion.
        if (oldItem.type != newItem.type) {
            return false
        }
        // Items of the same type count as the same item; these comparisons do not change the result.
        when (newItem.type) {
            1 -> oldItem.content == newItem.content
            2 -> (oldItem.content as ExtendedCurrency).code == (newItem.content as ExtendedCurrency).code
            else -> oldItem.content == newItem.content
        }
        return true
    }
}
