/*
 * Fills the sales pie chart with one slice per entry and colours each slice by its position
 * through resolveStatusColor. It hides value labels and turns off highlighting, then animates the
 * reveal over 300 ms.
 */
package app.report.sales

import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import app.databinding.ReportSalesBinding
import app.di.AppUtils.resolveStatusColor

class PieChartDataLoader(
    private val entries: List<PieEntry>,
    private val fragment: ReportSalesFragment
) : (ReportSalesBinding) -> Unit {

    override fun invoke(binding: ReportSalesBinding) {
        binding.chart.apply {
            data = PieDataSet(entries, "").let { sDataSet ->
                sDataSet.setDrawValues(false)
                // The colour depends only on the slice index, so the order of the entries decides
                // which colour each slice gets.
                sDataSet.colors = entries.mapIndexed { idx, _ ->
                    resolveStatusColor(idx, fragment.context())
                }
                PieData(sDataSet)
            }.apply {
                isHighlightEnabled = false
            }
        }

        binding.chart.animateY(300)
    }
}
