/*
 * Returns Unit for its two click cases and a transformed paging stream for the default case. Case
 * 0 logs the click and switches the report to the payments page. Case 1 selects the last-30-days
 * period in the dialog. Any other id takes PagingData of estimates and returns it separated by
 * issue date through the factory's mapper.
 */
package app.report.sales

import androidx.paging.PagingData as y0_2
import com.mivotor.invoices.data.db.entities.estimate.EstimateData
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.report.ReportFragment
import com.mivotor.invoices.ui.main.report.ReportViewModel
import estimate.html.EstimatePagingFactory

class ReportPageClickAction(
    private val target: Any,
    private val caseId: Int,
) : (Any) -> Any {
    override fun invoke(value: Any): Any {
        return when (caseId) {
            0 -> {
                val fragment = target as ReportFragment
                fragment.viewModel.analytics.sendEvent("reports_payments_clicked", EmptyPropertiesBlock)
                fragment.viewModel.currentReportPage = ReportViewModel.ReportPage.PAYMENTS
                Unit
            }
            1 -> {
                val dialog = target as SelectPeriodBottomDialog
                // 4: last 30 days
                dialog.filterViewModel.periodState.value = PeriodFilterState.SelectedPeriod(4)
                Unit
            }
            else -> {
                // The cast is unchecked, so PagingData of another element type passes here and
                // fails only later, when its items are read.
                @Suppress("UNCHECKED_CAST") val pagingData = value as y0_2<EstimateData>
                val factory = target as EstimatePagingFactory
                factory.mapPagingDataEstimate.separateByIssueDate(pagingData)
            }
        }
    }
}
