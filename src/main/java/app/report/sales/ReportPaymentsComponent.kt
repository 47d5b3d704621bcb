package app.report.sales

import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment


/**
 * Entry point of the fragment component that injects ReportPaymentsFragment.
 */
interface ReportPaymentsComponent {
    fun injectReportPaymentsFragment(reportPaymentsFragment: ReportPaymentsFragment)
}
