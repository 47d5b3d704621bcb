/*
 * Shows paged estimates as a RecyclerView list with three row kinds: estimate rows, issue-date
 * separator rows, and a loading row for positions whose item is still null. getItemViewType
 * returns a layout resource id for each row, onCreateViewHolder inflates the matching binding for
 * that id, and onBindViewHolder fills estimate and separator rows from the UiModel at that
 * position. Tapping an estimate row passes its Estimate to the caller's onItemClick callback.
 */
package app.estimates.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.paging.PagingDataAdapter
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.Estimate
import app.databinding.EstimateItemBinding
import app.databinding.FrameBinding2
import app.databinding.TextItemBinding
import app.startup.LocalizedDateFormatter
import app.ext.setOnSafeClick
import app.invoice.flow.MoneyAmountFormatter
import ui.util.ViewUtils.truncate

class EstimatesPagingDataAdapter(
    private val formatPrice: MoneyAmountFormatter,
    private val dateFormatter: LocalizedDateFormatter,
    private val onItemClick: (Estimate) -> Unit,
) : PagingDataAdapter<UiModel, RecyclerView.ViewHolder>(DateFormatProvider.diffCallback) {

    inner class SeparatorViewHolder(val binding: TextItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class EstimateViewHolder(val binding: EstimateItemBinding) :
            RecyclerView.ViewHolder(binding.root)

    inner class LoadingViewHolder(view: View) : RecyclerView.ViewHolder(view)

    /**
     * Layout ids double as view-type ids, so onCreateViewHolder can switch on the same values.
     */
    override fun getItemViewType(position: Int): Int = when (getItem(position)) {
        is UiModel.EstimateItem -> R.layout.estimate_item
        is UiModel.IssueDateSeparator -> R.layout.text_item
        /**
         * PagingDataAdapter returns null for a placeholder position that has not loaded yet, and
         * that position gets the frame2 loading row.
         */
        null -> R.layout.frame2
    }

    /**
     * Loading holders have no branch here, so they keep their inflated layout until the position
     * is rebound with data.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        when (holder) {
            is EstimateViewHolder -> {
                // The cast holds because only EstimateItem rows produce estimate_item holders.
                val estimate = (item as UiModel.EstimateItem).estimate
                holder.binding.apply {
                    nameText.text = estimate.documentClient?.name ?: holder.itemView.context.getString(R.string.no_client)
                    // Builds text such as "#A-12 - Paint, Labour". The number goes through
                    // truncate(10, …), or a no-number text is used when it is empty. Item names
                    // are joined with commas, or a no-products text is used when there are none.
                    detailsText.text = (estimate.number.isNotEmpty()
                        .let { n -> if (n) "#%s".format(truncate(10, estimate.number)) else holder.itemView.context.getString(R.string.invoice_no_invoice_number) }) + " - " + (if (estimate.documentItems.isEmpty())
                        holder.itemView.context.getString(R.string.no_products)
                    else estimate.documentItems.joinToString(separator = ", ", transform = ItemNameSelector))
                    amountText.text =
                        formatPrice.format(estimate.total, estimate.currency.symbol)
                    // Only draft, sent, viewed and printed get a label; any other state gives an
                    // empty string, which hides the tertiary text below.
                    val status = buildString {
                        append(when (estimate.sentState) {
                            CommonDoc.SentState.DRAFT -> holder.itemView.context.getString(
                                R.string.invoice_status_draft)
                            CommonDoc.SentState.SENT -> holder.itemView.context.getString(
                                R.string.invoice_status_sent)
                            CommonDoc.SentState.VIEWED -> holder.itemView.context.getString(
                                R.string.invoice_status_viewed)
                            CommonDoc.SentState.PRINTED -> holder.itemView.context.getString(
                                R.string.invoice_status_printed)
                            else -> ""
                        })
                    }
                    if (status.isNotEmpty()) {
                        tvTertiaryText.text = status
                        tvTertiaryText.visibility = View.VISIBLE
                    } else {
                        tvTertiaryText.visibility = View.GONE
                    }

                    // The status icon is always hidden for estimates, but INVISIBLE keeps its
                    // space, unlike GONE.
                    statusIcon.visibility = View.INVISIBLE
                    // The listener is set on every bind so that a recycled holder reports the
                    // estimate it now shows, not one it held before.
                    holder.itemView.setOnSafeClick { onItemClick(estimate) }
                }
            }

            is SeparatorViewHolder -> {
                // The cast holds because only IssueDateSeparator rows produce text_item holders.
                val e = (item as UiModel.IssueDateSeparator)
                holder.binding.also {
                    it.secondTextView.text =
                        dateFormatter.formatDateTime(e.issueDate)
                }
            }
        }
    }

    /**
     * Any view type other than the two item layouts, in practice frame2, gets the loading holder;
     * attachToRoot is false because RecyclerView attaches the view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            R.layout.estimate_item -> EstimateViewHolder(
                EstimateItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            R.layout.text_item -> SeparatorViewHolder(
                TextItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )

            else -> LoadingViewHolder(
                FrameBinding2.inflate(LayoutInflater.from(parent.context), parent, false).root
            )
        }
}
