package app.report.sales

import app.databinding.PaymentMonthBinding
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.data.Entry
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.OnChartValueSelectedListener
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment

/** A tapped month bar becomes the report's month and is centred. */
class MonthSelectedListener(
    private val binding: PaymentMonthBinding,
    private val fragment: ReportPaymentsFragment
) : OnChartValueSelectedListener {
    override fun onValueSelected(e: Entry, h: Highlight) {
        val index = e.x.toInt()
        // The padding bars before and after the months are not months.
        if (index < 0 || index >= fragment.viewModel.monthCount()) return
        fragment.viewModel.setMonthIndex(index)
        binding.chart.centerViewToAnimated(e.x, 0F, YAxis.AxisDependency.RIGHT, 300L)
    }

    override fun onNothingSelected() {
        // Keeps the month that was shown: the chart re-highlights it.
        val index = fragment.viewModel.monthIndex().toFloat()
        binding.chart.highlightValue(Highlight(index, 1, -1).apply { dataIndex = 1 }, false)
    }
}
