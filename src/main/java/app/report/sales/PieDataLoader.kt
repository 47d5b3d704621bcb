/*
 * Fills the sales pie chart with the given entries and animates it in. It is invoked with a
 * ReportSalesBinding as its argument, and the cast throws if any other object is passed. Slice
 * colors come from each entry's position.
 */
package app.report.sales

import app.databinding.ReportSalesBinding
import app.di.AppUtils
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mivotor.invoices.ui.main.report.ReportSalesFragment

class PieDataLoader(
    val data: List<PieEntry>,
    val fragment: ReportSalesFragment
) : (Any) -> Unit {

    override fun invoke(p1: Any) {
        val chart = (p1 as ReportSalesBinding).chart

        val entrySet = PieDataSet(data, "")
        entrySet.setDrawValues(false)
        // Colors follow entry order, so the color for index 0 goes to the first entry, which is
        // the largest client when the entries come from SalesReportLoader.
        entrySet.colors = data.mapIndexed { index, _ ->
            AppUtils.resolveStatusColor(index, fragment.requireContext())
        }
        val pieData = PieData(entrySet).apply { isHighlightEnabled = false }
        chart.data = pieData
        chart.animateY(300)
    }
}
