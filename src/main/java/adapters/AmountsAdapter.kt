/*
 * Shows a list of strings as plain one-line text rows, inflated from the platform's simple list
 * item layout; ListAdapter diffs each submitted list against the previous one using AmountDiff.
 */
package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ext.setOnSafeClick
import javax.inject.Inject

/** Rows of the amount picker, one text a row; a tap reports the row's position to listener. */
class AmountsAdapter @Inject constructor() :
    ListAdapter<String, AmountsAdapter.AmountViewHolder>(AmountDiff) {

    /**
     * The default does nothing, so taps made before a listener is assigned are dropped.
     */
    var listener: (Int) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmountViewHolder =
        AmountViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(android.R.layout.simple_list_item_1, parent, false) as TextView
        )

    override fun onBindViewHolder(holder: AmountViewHolder, position: Int) {
        holder.text.text = getItem(position)
        // The position is read when the tap happens, not when the row is bound, so a row that a
        // later diff moved reports its current place.
        holder.itemView.setOnSafeClick { listener(holder.bindingAdapterPosition) }
    }

    class AmountViewHolder(val text: TextView) : RecyclerView.ViewHolder(text)

    private object AmountDiff : DiffUtil.ItemCallback<String>() {
        /**
         * A row's identity and its content are both the string itself, so two equal texts count as
         * the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
