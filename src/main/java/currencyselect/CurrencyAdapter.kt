/*
 * Shows currencies as a list of text rows, with a null entry rendered as the all-currencies label.
 * The owner fills items and sets selectedCurrency. Each bind marks the row whose entry equals the
 * selection and passes a click on that row, possibly null, to onCurrencySelected.
 */
package currencyselect

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ext._inflate as inflate
import app.ext.setOnSafeClickWithDelay
import app.di.setTrailingIcon as trailingIcon
import com.mivotor.invoices.R
import saldo.utils.entities.Currency

class CurrencyAdapter(
    private val onCurrencySelected: (Currency?) -> Unit
) : RecyclerView.Adapter<CurrencyAdapter.CurrencyViewHolder>() {

    var selectedCurrency: Currency? = null
    val items = ArrayList<Currency?>()

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: CurrencyViewHolder, position: Int) {
        val currency = items[position]
        val selectedCurrency = selectedCurrency
        // The item layout's root must be a TextView, or this cast throws.
        val tv = holder.itemView as TextView
        // A null entry stands for "all currencies"
        val text = currency?.code ?: holder.itemView.context.getString(R.string.all_currencies)
        tv.text = text
        // Equality includes null, so when there is no selection the all-currencies row is the one
        // marked.
        tv.trailingIcon(selectedCurrency == currency)
        tv.setOnSafeClickWithDelay(500) {
            onCurrencySelected(currency)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CurrencyViewHolder {
        val view = parent.inflate(R.layout.item_currency)
        return CurrencyViewHolder(view)
    }

    inner class CurrencyViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
