/*
 * Shows an invoice's payments section as three row kinds: text headers, two-line label/value rows
 * and tappable payment rows. Lists of AdapterItem go to differ, which diffs them with
 * PaymentDiffCallback off the main thread; item count, view type and binding all read its
 * currentList. An item's type number picks both the layout and the bind branch, and its content
 * must match that type: a String, a Pair of Strings or a Payment.
 */
package app.invoice.view

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.ext._inflate as inflate
import app.ext.setOnSafeClick
import app.invoice.flow.MoneyAmountFormatter
import app.payment.label.PaymentTypeLabelHolder
import app.startup.LocalizedDateFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Payment
import saldo.utils.entities.Currency
import saldo.utils.view.TwoLineRow

class PaymentListAdapter(
    val context: Context,
    private val formatPrice: MoneyAmountFormatter,
    private val dateFormatter: LocalizedDateFormatter,
    private val getPaymentLabel: PaymentTypeLabelHolder,
) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * New data must go through differ.submitList, since every read in this adapter uses its
     * currentList.
     */
    val differ = AsyncListDiffer(this, PaymentDiffCallback())

    /**
     * Null passes a null symbol to the formatter; changing it does not rebind rows already shown.
     */
    var currency: Currency? = null

    /**
     * Tap handler for payment rows; defaults to one that ignores the payment.
     */
    var onPaymentClick = NoOpPaymentClickAction

    override fun getItemCount() = differ.currentList.size

    /**
     * The item's type doubles as the view type, e.g. AdapterItem(3, payment) gets
     * item_row_payment.
     */
    override fun getItemViewType(position: Int) = differ.currentList[position].type

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is TextViewHolder -> differ.currentList[position]?.let { item ->
                holder.text.text = item.content as String
            }
            is TwoLineViewHolder -> differ.currentList[position]?.let { item ->
                val (text, value) = item.content as Pair<String, String>
                holder.row.setText(text)
                holder.row.setSecondaryText(value)
            }
            is PaymentViewHolder -> differ.currentList[position]?.let { item ->
                val payment = item.content as Payment
                val view = holder.view as TwoLineRow
                view.setText(getPaymentLabel.paymentTypeLabel.labelFor(payment.type))
                view.setSecondaryText(dateFormatter.formatMillis(payment.createdAt))
                view.setEndText(formatPrice.format(payment.amount, currency?.symbol))
                // onPaymentClick is read at tap time, so replacing it also affects rows already
                // bound.
                view.setOnSafeClick { onPaymentClick(payment) }
            }
        }
    }

    /**
     * Any type other than 1, 2 or 3 throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            TYPE_TEXT -> TextViewHolder(parent.inflate(R.layout.item_section_payments))
            TYPE_TWO_LINE -> TwoLineViewHolder(parent.inflate(R.layout.item_row_too_line))
            TYPE_PAYMENT -> PaymentViewHolder(parent.inflate(R.layout.item_row_payment))
            else -> throw RuntimeException("viewType ${viewType} is not implemented")
        }

    inner class TextViewHolder(view: View) : ViewHolder(view) {
        val text: TextView = view.findViewById(R.id.title)
    }

    inner class TwoLineViewHolder(view: View) : ViewHolder(view) {
        val row: TwoLineRow = view.findViewById(R.id.row)
    }

    inner class PaymentViewHolder(val view: View) : ViewHolder(view)

    class PaymentDiffCallback : DiffUtil.ItemCallback<AdapterItem<*>>() {
        override fun areContentsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>) =
            oldItem.content == newItem.content

        /**
         * Payments match by id, so an edited amount shows as a change rather than a removal and
         * insertion; other rows match by equal content.
         */
        override fun areItemsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>) = when {
            oldItem.type != newItem.type -> false
            newItem.type == TYPE_PAYMENT -> (oldItem.content as Payment).id == (newItem.content as Payment).id
            else -> oldItem.content == newItem.content
        }
    }

    /**
     * A data class, so equality compares both type and content.
     */
    data class AdapterItem<T>(val type: Int, val content: T)

    companion object {
        private const val TYPE_TEXT = 1
        private const val TYPE_TWO_LINE = 2
        private const val TYPE_PAYMENT = 3

        private val NoOpPaymentClickAction = { _: Payment -> Unit }
    }
}
