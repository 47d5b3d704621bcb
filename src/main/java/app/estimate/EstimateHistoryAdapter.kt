/*
 * RecyclerView adapter for a list of typed items, each shown as either a single text line or a
 * two-line row. Lists submitted to differ are compared on a background thread with
 * AdapterItemDiffCallback, and the adapter is then updated. Item count, view type and binding all
 * read the differ's current list. An item's type integer picks the view holder at creation, and
 * binding casts the item's content to the matching shape.
 */
package app.estimate

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.mivotor.invoices.R
import app.ext._inflate as inflate2
import saldo.utils.view.TwoLineRow

/**
 * Estimate history adapter.
 *
 */
class EstimateHistoryAdapter(
  val ctx: Context
) : RecyclerView.Adapter<ViewHolder>() {

  class AdapterItemDiffCallback : DiffUtil.ItemCallback<AdapterItem<*>>() {
    override fun areItemsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>): Boolean {
      // Identity is content equality alone, so two items with equal content but different types
      // are matched as one entry.
      return oldItem.content == newItem.content
    }

    override fun areContentsTheSame(oldItem: AdapterItem<*>, newItem: AdapterItem<*>): Boolean {
      // A type change with equal content returns false here, so DiffUtil reports that entry as
      // changed rather than unchanged.
      return if (oldItem.type == newItem.type) {
        oldItem.content == newItem.content
      } else {
        false
      }
    }
  }

  val differ = AsyncListDiffer<AdapterItem<*>>(this, AdapterItemDiffCallback())

  override fun getItemCount(): Int {
    return differ.currentList.size
  }

  override fun getItemViewType(position: Int): Int {
    return differ.currentList[position].type
  }

  override fun onBindViewHolder(holder: ViewHolder, position: Int) {
    when (holder) {
      is TextViewHolder -> {
        val item = differ.currentList[position]
        if (item != null) {
          // Items of type RESOURCE_TEXT_VIEW must carry a String, or this cast throws.
          val content = item.content as String
          holder.textView.text = content
        }
      }

      is TwoLineViewHolder -> {
        val item = differ.currentList[position]
        if (item != null) {
          // TWO_LINE_ROW items must carry a Pair: first becomes the main text, second the
          // secondary text.
          val content = item.content as Pair<String, String>

          holder.row.run {
            setText(content.first)
            setSecondaryText(content.second)
          }
        }
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
    // Any type other than the two constants throws, so every submitted item must use one of them.
    return when (viewType) {
      AdapterItem.RESOURCE_TEXT_VIEW -> {
        TextViewHolder(parent.inflate2(R.layout.item_text_view))
      }

      AdapterItem.TWO_LINE_ROW -> {
        TwoLineViewHolder(parent.inflate2(R.layout.item_two_line_row))
      }

      else -> throw RuntimeException("viewType $viewType is not implemented")
    }
  }

  inner class TextViewHolder(view: View) : ViewHolder(view) {
    val textView: TextView = view.findViewById(R.id.tv_title)
  }

  inner class TwoLineViewHolder(view: View) : ViewHolder(view) {
    val row: TwoLineRow = view.findViewById(R.id.two_line_row)
  }

  /**
   * type is 1 for a text line or 2 for a two-line row, and content must match it.
   */
  data class AdapterItem<T>(val type: Int, val content: T) {

    companion object {
      const val RESOURCE_TEXT_VIEW = 1
      const val TWO_LINE_ROW = 2
    }
  }
}
