package reportperiod

import com.mivotor.invoices.ui.base.filter.report_period.SelectReportPeriodBottomDialog


/**
 * Entry point of the fragment component that injects SelectReportPeriodBottomDialog.
 */
interface SelectReportPeriodComponent {
    fun injectSelectReportPeriodBottomDialog(selectReportPeriodBottomDialog: SelectReportPeriodBottomDialog)
}
