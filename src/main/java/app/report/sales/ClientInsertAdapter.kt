/*
 * Builds the sheet's rows from the line list and the current sheetState: the item count, the view
 * type and the binding of each position are all worked out from that state when asked, so a change
 * of sheetState changes what every position maps to. The toggle row gets a change handler that
 * wraps this adapter.
 */
package app.report.sales

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.ReportLine
import com.mivotor.invoices.data.entities.reports.ReportField
import java.util.Locale

/**
 * Lines of a sales report under its pie chart, each with its share of the total. Collapsed, it
 * shows the four biggest lines and the "other" row that groups the rest; expanded, every line.
 * The last row toggles between the two; with four lines or fewer there is nothing to hide.
 */
class ClientInsertAdapter(
    private val lines: List<Pair<ReportLine, Double>>,
    private val titleType: ReportField.Type,
    private val subtitleType: ReportField.Type?,
    private val valueType: ReportField.Type,
    private val othersLabel: String?,
    private val othersPercentage: Double,
    val stateCallback: (SheetState) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    enum class SheetState { EXPANDED, COLLAPSED, HIDDEN }

    /**
     * HIDDEN here means there is no toggle row, not that there are no lines: shownLines then
     * returns the whole list.
     */
    var sheetState = if (lines.size > 4) SheetState.COLLAPSED else SheetState.HIDDEN

    class LineHolder(view: View) : RecyclerView.ViewHolder(view)

    /** The toggle row; its click hands the next state to callback. */
    class StateClickHolder(view: View, val callback: (SheetState) -> Unit) : RecyclerView.ViewHolder(view)

    private val shownLines get() = if (sheetState == SheetState.COLLAPSED) lines.take(4) else lines

    private val hasOthersRow get() = sheetState == SheetState.COLLAPSED && othersLabel != null

    /**
     * Example: seven lines, collapsed, with an othersLabel give 4 + 1 + 1 = 6 rows; expanded, 7 +
     * 0 + 1 = 8; three lines (hidden) give 3.
     */
    override fun getItemCount(): Int =
        shownLines.size + (if (hasOthersRow) 1 else 0) + (if (sheetState == SheetState.HIDDEN) 0 else 1)

    /**
     * The toggle always takes the final position, after the other row when that row is present.
     */
    override fun getItemViewType(position: Int): Int =
        if (sheetState != SheetState.HIDDEN && position == itemCount - 1) TYPE_TOGGLE else TYPE_LINE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == TYPE_TOGGLE) {
            StateClickHolder(inflater.inflate(R.layout.report_sales_toggle, parent, false), BottomSheetStateChangeHandler(this))
        } else {
            LineHolder(inflater.inflate(R.layout.report_sales_row, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is StateClickHolder) {
            (holder.itemView as TextView).setText(
                if (sheetState == SheetState.EXPANDED) R.string.report_show_less else R.string.report_show_all
            )
            // The click action is built from the state as it stands at bind time.
            holder.itemView.setOnClickListener(BottomSheetStateClickAction(holder, sheetState)::invoke)
            return
        }
        val view = holder.itemView
        // A position past shownLines has no line, so it binds as the other row: its title is the
        // other string, its value column shows othersLabel and its percent shows othersPercentage.
        val line = shownLines.getOrNull(position)
        val title = line?.first?.getFormattedValue(titleType) ?: view.context.getString(R.string.other)
        val subtitle = line?.let { subtitleType?.let(it.first::getFormattedValue) }
        view.findViewById<TextView>(R.id.report_row_title).text = title
        view.findViewById<TextView>(R.id.report_row_subtitle).apply {
            text = subtitle
            visibility = if (subtitle == null) View.GONE else View.VISIBLE
        }
        view.findViewById<TextView>(R.id.report_row_value).text = line?.first?.getFormattedValue(valueType) ?: othersLabel
        // Shares are written as whole percents in the device locale, e.g. 12.6 gives "13%".
        view.findViewById<TextView>(R.id.report_row_percent).text =
            String.format(Locale.getDefault(), "%.0f%%", line?.second ?: othersPercentage)
    }

    private companion object {
        const val TYPE_LINE = 0
        const val TYPE_TOGGLE = 1
    }
}
