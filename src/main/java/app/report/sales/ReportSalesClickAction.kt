/*
 * Handles two view clicks. Id 0 logs the click and switches the report to the sales page. Any
 * other id selects the this-week period in the period dialog.
 */
package app.report.sales

import android.view.View
import androidx.fragment.app.Fragment
import analytics.EmptyPropertiesBlock
import com.mivotor.invoices.ui.base.filter.period.PeriodFilterState
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.report.ReportFragment
import com.mivotor.invoices.ui.main.report.ReportViewModel

class ReportSalesClickAction(
    private val fragment: Fragment,
    private val caseId: Int,
) : (View) -> Unit {
    override fun invoke(v: View) {
        when (caseId) {
            // The analytics event is sent before the page switch, matching the payments tab in
            // ReportPageClickAction.
            0 -> with(fragment as ReportFragment) {
                viewModel.analytics.sendEvent("reports_sales_clicked", EmptyPropertiesBlock)
                viewModel.currentReportPage = ReportViewModel.ReportPage.SALES
            }
            // 1: this week
            else -> (fragment as SelectPeriodBottomDialog).filterViewModel.periodState.value = PeriodFilterState.SelectedPeriod(1)
        }
    }
}
