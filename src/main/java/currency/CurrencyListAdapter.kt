/*
 * Holds a plain list and rebinds every row on each submit. Each row's text, check mark and click
 * come from comparing the entry's code with the selected and default currencies.
 */
package currency

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext.setOnSafeClick
import currencies.CurrencyEntry
import saldo.utils.entities.Currency

/**
 * The settings currency list: one row a currency ("CODE symbol"), the selected row checked and the
 * default (locale) currency marked; a tap reports the row's currency.
 */
class CurrencyListAdapter(
    private val onCurrencyClick: (Currency) -> Unit = {}
) : RecyclerView.Adapter<CurrencyListAdapter.CurrencyViewHolder>() {

    // Replaced whole by submitList; read by the count and by bind.
    private var items: List<CurrencyEntry> = emptyList()
    var selectedCurrency: Currency? = null
    var defaultCurrency: Currency? = null

    // Sets both markers before the list, so the rebind that follows already shows them.
    fun submitList(currencies: List<CurrencyEntry>, selected: Currency?, default: Currency?, onCommitted: () -> Any?) {
        selectedCurrency = selected
        defaultCurrency = default
        submitList(currencies, onCommitted)
    }

    // Every row rebinds, because no diff of the old and new lists is made.
    @Suppress("NotifyDataSetChanged")
    fun submitList(currencies: List<CurrencyEntry>, onCommitted: () -> Any?) {
        items = currencies
        notifyDataSetChanged()
        // Runs right after notifying, before the rows are laid out again; its result is ignored.
        onCommitted()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder =
        CurrencyViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_single_choice, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val entry = items[position]
        // Matched by code only, so a null default marks no row; for example, code EUR with default
        // EUR gives "EUR € *".
        val isDefault = entry.code == defaultCurrency?.code
        holder.text.text = if (isDefault) "${entry.code} ${entry.symbol} *" else "${entry.code} ${entry.symbol}"
        (holder.text as? android.widget.Checkable)?.isChecked = entry.code == selectedCurrency?.code
        // The reported currency is rebuilt from the entry's code and symbol.
        holder.itemView.setOnSafeClick { onCurrencyClick(Currency(entry.code, entry.symbol)) }
    }

    class CurrencyViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)
}
