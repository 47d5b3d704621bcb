/*
 * Shows group headers and industries in one RecyclerView, with the list held by an AsyncListDiffer
 * that computes changes and dispatches them to this adapter. getItemViewType maps each element to
 * 0 or 1, onCreateViewHolder inflates the matching layout, and onBindViewHolder casts the element
 * back by holder type. A click on an industry row calls onIndustrySelected.
 */
package app.onboarding.industry

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import app.di.AppUtils
import app.ext._inflate as inflate
import app.ext.setOnSafeClickWithDelay
import com.mivotor.invoices.R
import com.mivotor.invoices.domain.entities.industry.LocalizedIndustry

class IndustryAdapter : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Every read here uses differ.currentList, so the count, view type and element for a position
     * all come from the same list.
     */
    val differ = AsyncListDiffer<WrappedData>(this, IndustryDiffCallback())

    /**
     * Defaults to a no-op, so clicks before a callback is assigned do nothing.
     */
    var onIndustrySelected: (industry: LocalizedIndustry) -> Unit = {}

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        when (viewType) {
            0 -> {
                val view: View = parent.inflate(R.layout.list_item_simple_text_view)
                IndustryViewHolder(view)
            }
            1 -> {
                val view: View = parent.inflate(R.layout.group_header_view)
                GroupHeaderViewHolder(view)
            }
            else -> {
                // getItemViewType yields only 0 or 1, so this runs only if the two mappings
                // disagree.
                throw RuntimeException("Unknown type $viewType")
            }
        }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (holder) {
            is IndustryViewHolder -> {
                // The cast holds because this holder type is created only for view type 0, which
                // getItemViewType gives only to IndustryData.
                val element = differ.currentList[position] as WrappedData.IndustryData
                val textView = holder.itemView as TextView
                textView.text = element.localizedIndustry.nameText
                AppUtils.setTrailingIcon(textView, element.selected)
                // The listener is reset on every bind, so a recycled row reports the element it
                // now shows; 500 is passed as the delay.
                textView.setOnSafeClickWithDelay(500) {
                    onIndustrySelected.invoke(element.localizedIndustry)
                }
            }
            is GroupHeaderViewHolder -> {
                val element = differ.currentList[position] as WrappedData.Group
                val textView = holder.itemView as TextView
                textView.text = element.data
            }
        }
    }

    override fun getItemCount(): Int {
        return differ.currentList.size
    }

    override fun getItemViewType(position: Int) =
        when (differ.currentList[position]) {
            is WrappedData.IndustryData -> 0
            is WrappedData.Group -> 1
        }

    inner class IndustryViewHolder(view: View) : ViewHolder(view)
    inner class GroupHeaderViewHolder(view: View) : ViewHolder(view)

    class IndustryDiffCallback : DiffUtil.ItemCallback<WrappedData>() {
        override fun areItemsTheSame(oldItem: WrappedData, newItem: WrappedData): Boolean {
            return if (oldItem is WrappedData.IndustryData && newItem is WrappedData.IndustryData) {
                // Items match by the industry's name, so a change of selection on the same
                // industry is an in-place change rather than a remove and insert.
                oldItem.localizedIndustry.name == newItem.localizedIndustry.name
            } else if (oldItem is WrappedData.Group && newItem is WrappedData.Group) {
                oldItem.data == newItem.data
            } else {
                false
            }
        }

        override fun areContentsTheSame(oldItem: WrappedData, newItem: WrappedData): Boolean {
            return if (oldItem is WrappedData.IndustryData && newItem is WrappedData.IndustryData) {
                // Only the selected flag is compared, so a matched row is rebound when its
                // selection changes.
                oldItem.selected == newItem.selected
            } else if (oldItem is WrappedData.Group && newItem is WrappedData.Group) {
                oldItem.data == newItem.data
            } else {
                false
            }
        }
    }

    sealed class WrappedData {

        class Group(
            val data: String
        ) : WrappedData()

        class IndustryData(
            val localizedIndustry: LocalizedIndustry,
            val selected: Boolean
        ) : WrappedData()
    }
}
