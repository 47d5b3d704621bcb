/*
 * Click handler for the report-period bottom dialog. It posts a current-month period selection to
 * the dialog view model's event stream and ignores the clicked view.
 */
package app.report.period

import android.view.View

import com.mivotor.invoices.data.entities.reports.ReportPeriodFilter
import com.mivotor.invoices.ui.base.filter.report_period.ReportPeriodEvent
import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog

class CurrentMonthClick(val dialog: SelectReportPeriodBottomDialog) : (View) -> Unit {

    override fun invoke(v: View) {
        dialog.viewModel.eventFlow.setValue(
            ReportPeriodEvent.PeriodSelected(
                ReportPeriodFilter.CurrentMonth
            )
        )
    }
}
