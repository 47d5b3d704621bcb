/*
 * Shows a paged invoice list in a RecyclerView with three row kinds: invoice rows, date header
 * rows and an empty frame for anything else. getItemViewType returns a layout id,
 * onCreateViewHolder turns that id into a holder, and onBindViewHolder casts the item back to the
 * type that holder expects, so the three must stay in step. Invoice rows build their status text
 * and color from two status strings, the payments and the due date. Tapping a row passes its
 * invoice to the callback, and new pages are compared through InvoiceItemDiffCallback.
 */
package app.invoices.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.paging.PagingDataAdapter as DiffListAdapter
import app.databinding.FrameBinding
import app.databinding.InvoiceRowBinding
import app.databinding.TextItemBinding
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import app.ext.todayMidnightUtc
import app.invoice.flow.MoneyAmountFormatter
import app.startup.LocalizedDateFormatter
import ui.util.setVisible
import ui.util.ViewUtils.truncate
import app.invoices.list.InvoiceListItem as UiModel
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DueType
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.getDueDateByType
import java.util.Locale
import org.joda.time.DateTime
import org.joda.time.Days
import saldo.utils.entities.Money

class InvoiceListAdapter(
    private val formatPrice: MoneyAmountFormatter,
    private val dateFormatter: LocalizedDateFormatter,
    private val callback: (Invoice) -> Unit
) : DiffListAdapter<UiModel, RecyclerView.ViewHolder>(InvoiceItemDiffCallback) {

    /**
     * The layout id doubles as the view type. A null item, which PagingDataAdapter returns for a
     * placeholder not yet loaded, falls to the frame layout.
     */
    override fun getItemViewType(position: Int): Int {
        return when (getItem(position)) {
            is UiModel.InvoiceItem -> R.layout.invoice_row
            is UiModel.DateHeaderItem -> R.layout.text_item
            else -> R.layout.frame
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        // Each branch casts the item to the type its holder was made for. A PlaceholderViewHolder
        // gets no binding.
        when (holder) {
            is InvoiceViewHolder -> {
                (item as UiModel.InvoiceItem).invoice.let { invoice ->

                    with(holder.binding) {
                        val ctx = holder.itemView.context
                        clientName.text = invoice.documentClient?.name ?: ctx.getString(R.string.no_name)

                        // The number gets a # prefix and goes through truncate with a limit of 10.
                        // An empty number shows the none string.
                        val invoiceNumber = with(invoice.number) {
                            if (length > 0) "#${truncate(10, this)}" else ctx.getString(R.string.none)
                        }

                        // With no line items the row reads all other products. Otherwise item
                        // names are joined with the default comma separator, e.g. Desk, Chair.
                        val desc = invoice.documentItems.run {
                            if (isEmpty()) {
                                ctx.getString(R.string.all_other_products)
                            } else joinToString { it.itemName }
                        }

                        subtitle.text = "$invoiceNumber - $desc"

                        val totalText = formatPrice.format(invoice.total, invoice.currency.symbol)
                        total.text = totalText

                        val statusOne = invoice.statusOne
                        val statusTwo = invoice.statusTwo

                        // Paid and Over_paid get the finished tint. Otherwise an Overdue second
                        // status gets the error tint and anything else gets the inactive tint,
                        // e.g. Sent with Unpaid is inactive.
                        val colorId = resolveThemeResourceId(
                                when (statusOne) {
                                    "Paid",
                                    "Over_paid" -> R.attr.tlmTintFinished
                                    else -> if (statusTwo == "Overdue") R.attr.tlmTintError else R.attr.tlmTintInactive
                                }, ctx)

                        val statusBuilder = StringBuilder()
                        // Unknown first statuses fall back to the draft label. For Paid the date
                        // is the latest payment's updatedAt; with no payments, maxByOrNull gives
                        // null and Joda's DateTime(null) takes the current time.
                        val statusLabel = when (statusOne) {
                            "Draft" -> ctx.getString(R.string.draft)
                            "Printed" -> ctx.getString(R.string.printed)
                            "Sent" -> ctx.getString(R.string.sent)
                            "Paid" -> ctx.getString(R.string.paid_on, dateFormatter.formatDateTime(
                                dateTime = DateTime(invoice.payments.maxByOrNull { it.updatedAt }?.updatedAt)
                            ))
                            "Partially_paid" -> ctx.getString(R.string.partially_paid)
                            "Over_paid" -> ctx.getString(
                                R.string.overpaid_by, formatPrice.format(
                                    invoice.balanceOverpaid, invoice.currency.symbol
                                )
                            )
                            "Viewed" -> ctx.getString(R.string.viewed)
                            else -> ctx.getString(R.string.draft)
                        }

                        statusBuilder.append(statusLabel)

                        // A second status follows an arrow, e.g. Sent ➞ overdue text. Values other
                        // than Overdue and Unpaid add only the arrow.
                        if (statusTwo != null) {
                            statusBuilder.append(" ➞ ")
                            if (statusTwo == "Overdue") {

                                val overdueText: String
                                val due = invoice.getDueDateByType()

                                when {
                                    // A null due date shows the plain overdue text with no count.
                                    due == null -> overdueText = ctx.getString(R.string.overdue)
                                    else -> {
                                        val now = todayMidnightUtc()
                                        // Counts whole days from the due date to today's UTC
                                        // midnight. A due date 3 days back gives 3 and the plural
                                        // label for 3; 7 or more days switches to the long label
                                        // showing the due date itself.
                                        val dateOverdue = Days.daysBetween(due, now).days
                                        overdueText = when {
                                            dateOverdue >= 7 -> ctx.getString(
                                                R.string.overdue_long_lbl,
                                                dateFormatter.formatDateTime(due)
                                            )
                                            else -> ctx.resources.getQuantityString(
                                                R.plurals.overdue_lbl, dateOverdue, dateOverdue
                                            )
                                        }
                                    }

                                }

                                statusBuilder.append(overdueText)

                            } else if (statusTwo == "Unpaid") {
                                // ON_RECEIPT, or any other due type without a due date, shows on
                                // receipt. Otherwise the due date is formatted into the due date
                                // label.
                                val balance = when (invoice.dueType) {
                                    DueType.ON_RECEIPT -> ctx.getString(R.string.on_receipt)
                                    else -> {
                                        with(invoice.getDueDateByType()) {
                                            if (this != null) ctx.getString(
                                                R.string.due_date_lbl,
                                                dateFormatter.formatDateTime(this)
                                            ) else ctx.getString(R.string.on_receipt)
                                        }
                                    }
                                }

                                statusBuilder.append(balance)
                            }
                        }
                        val statusText = statusBuilder.toString()

                        tvInvoiceLeft.apply {
                            // Only partially paid rows show what is left. Payments are summed from
                            // zero and taken off the total, e.g. a total of 100 with payments of
                            // 30 and 20 leaves 50. The label is lowercased with Locale.ROOT, so
                            // the result does not depend on the device locale.
                            if (statusOne == "Partially_paid") {
                                val paid = invoice.payments.fold(Money(0L)) { sum, payment -> sum.plus(payment.amount) }
                                val balanceLeft = invoice.total.minus(paid)
                                val text = ctx.getString(
                                    R.string.due_date_lbl,
                                    formatPrice.format(balanceLeft, invoice.currency.symbol)
                                )
                                    .lowercase(Locale.ROOT)
                                this.text = text
                                setVisible(true)
                            } else {
                                // Both branches set visibility because rows are recycled. Without
                                // the hide, a reused row would keep the balance of an earlier
                                // partially paid invoice.
                                setVisible(false)
                            }
                        }

                        status.apply {
                            setTextColor(colorId)
                            this.text = statusText
                        }
                        // The not-synced marker is hidden on every bind.
                        notSynced.setVisible(false)

                        // The listener is replaced on each bind, so a recycled row reports the
                        // invoice it now shows.
                        holder.itemView.setOnSafeClick { callback.invoke(invoice) }
                    }
                }
            }
            is SeparatorViewHolder -> {
                (item as UiModel.DateHeaderItem).date.let {
                    // Header rows show only the formatted date.
                    holder.binding.secondTextView.text = dateFormatter.formatDateTime(it)
                }
            }
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Branches match the layout ids from getItemViewType. Views are inflated with attachToRoot
        // false because RecyclerView adds them itself, while the parent still supplies layout
        // params.
        return when (viewType) {
            R.layout.text_item -> {
                val binding = TextItemBinding.inflate(LayoutInflater.from(context), parent, false)
                SeparatorViewHolder(binding)
            }
            R.layout.invoice_row -> {
                val itemView = LayoutInflater.from(context)
                    .inflate(R.layout.invoice_row, parent, false)
                val binding = InvoiceRowBinding.bind(itemView)
                InvoiceViewHolder(binding)
            }
            else -> {
                val binding = FrameBinding.inflate(LayoutInflater.from(context), parent, false)
                // Any other view type gets an empty frame for placeholder items.
                PlaceholderViewHolder(binding.root)
            }
        }
    }

    /**
     * Holds only the frame view; nothing is bound to it.
     */
    inner class PlaceholderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view)

    inner class InvoiceViewHolder(
        val binding: InvoiceRowBinding
    ) : RecyclerView.ViewHolder(binding.root)

    inner class SeparatorViewHolder(
        val binding: TextItemBinding
    ) : RecyclerView.ViewHolder(binding.root)


}
