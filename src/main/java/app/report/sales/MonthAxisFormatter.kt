package app.report.sales

import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.formatter.ValueFormatter

/** X labels of the payments chart: the month name each bar carries; the padding bars have none. */
class MonthAxisFormatter(private val entries: List<BarEntry>) : ValueFormatter() {
    override fun getFormattedValue(value: Float): String =
        entries.getOrNull(value.toInt())?.takeIf { value >= 0 }?.data?.toString() ?: ""
}
