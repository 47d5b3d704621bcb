/*
 * Loads the stacked payment entries into the chart of a month binding and sets up scrolling, the
 * axis range, the first highlight and the listeners. It combines three data sets: two zero-height
 * padding bars before x = 0, the real entries, and two more padding bars after them. The padding
 * lets the first and last months scroll inside a fixed window five units wide. The real payments
 * are always data set 1, which the initial highlight depends on. The gesture and selection
 * listeners get the same binding and fragment.
 */
package app.report.sales

import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.BarData
import com.github.mikephil.charting.data.BarDataSet
import com.github.mikephil.charting.data.BarEntry
import com.github.mikephil.charting.highlight.Highlight
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import app.databinding.PaymentMonthBinding
import app.ext.resolveThemeResourceId

class PaymentsChartDataLoader(
    private val entries: List<BarEntry>,
    private val fragment: ReportPaymentsFragment
) : (PaymentMonthBinding) -> Unit {

    override fun invoke(binding: PaymentMonthBinding) {
        val chart = binding.chart
        // Fake entry to create the scroll effect
        val startSet = BarDataSet(listOf(BarEntry(-2F, 0F), BarEntry(-1F, 0F)), "").apply {
            setDrawValues(false)
        }

        val allPaymentsSet = BarDataSet(entries, "").apply {
            setDrawValues(false)
            setHighLightAlpha(255)
            setHighLightColor(resolveThemeResourceId(R.attr.colorChartHighlight, fragment.context()))
            // The three colours map by stack index to the received, overdue and waiting segments,
            // in that order.
            colors = listOf(
                resolveThemeResourceId(R.attr.colorError, fragment.context()),
                resolveThemeResourceId(R.attr.colorSurfaceVariant, fragment.context()),
                resolveThemeResourceId(R.attr.colorOnSecondaryContainer, fragment.context()),
            )
        }

        // Fake entry to create the scroll effect
        val finishSet = BarDataSet(
            listOf(
                BarEntry(entries.size.toFloat(), 0F),
                BarEntry((entries.size + 1).toFloat(), 0F)
            ), ""
        ).apply {
            setDrawValues(false)
        }

        // The trailing padding sits at entries.size and entries.size + 1, just past the last month
        // when month indices run from 0 to size - 1. For example, 12 months put padding at -2, -1,
        // 12 and 13.
        val data = BarData(startSet, allPaymentsSet, finishSet).apply {
            isHighlightEnabled = true
            // A bar width of 0.6 of an x unit leaves a gap between neighbouring months.
            barWidth = 0.6F
        }
        chart.data = data

        chart.animateY(300)
        // These calls come after chart.data is set, because the visible range is computed from the
        // data's x span. Equal maximum and minimum pin the window at exactly 5 units.
        chart.setVisibleXRangeMaximum(5f)
        chart.setVisibleXRangeMinimum(5f)
        // maxOf throws NoSuchElementException on an empty list. The y value here is the stack
        // total. An all-zero report falls back to 100 so the axis still has a range; totals of 40,
        // 0 and 75 give a top of 75.
        val maximumValue = entries.maxOf { it.y }.let { value ->
            if (value == 0F) 100F else value
        }
        chart.axisLeft.axisMaximum = maximumValue
        chart.axisLeft.axisMinimum = 0F
        // Scrolls the view, animated over 300 ms, toward x = 0, the first real month.
        binding.chart.centerViewToAnimated(0F, 0F, YAxis.AxisDependency.RIGHT, 300L)
        // Highlights the whole stacked bar at x = 0 in data set 1 (stack index -1). The false
        // argument means no listener is called, and none is attached yet anyway.
        chart.highlightValue(Highlight(0F, 1, -1).apply { dataIndex = 1 }, false)
        chart.onChartGestureListener = MonthSnapGestureListener(binding, fragment)
        chart.setOnChartValueSelectedListener(MonthSelectedListener(binding, fragment))
        // A forced count of 4 splits 0 to the maximum into equal steps, so a maximum of 75 gives
        // labels 0, 25, 50 and 75.
        chart.axisLeft.setLabelCount(4, true)
    }
}
