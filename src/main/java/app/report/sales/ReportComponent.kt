package app.report.sales

import com.mivotor.invoices.ui.main.report.ReportFragment


/**
 * Entry point of the fragment component that injects ReportFragment.
 */
interface ReportComponent {
    fun injectReportFragment(reportFragment: ReportFragment)
}
