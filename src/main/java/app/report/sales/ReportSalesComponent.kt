package app.report.sales

import com.mivotor.invoices.ui.main.report.ReportSalesFragment


/**
 * Entry point of the fragment component that injects ReportSalesFragment.
 */
interface ReportSalesComponent {
    fun injectReportSalesFragment(reportSalesFragment: ReportSalesFragment)
}
