/*
 * Runs the sales-by-client query for a filter through the ReportConfig sales repository. It wraps
 * the raw result with a table that the config's formatter builds in the filter's currency.
 */
package app.report.config

import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportFilter

class SalesByClientCoroutine(
    private val dependencies: ReportConfig,
    private val filter: ReportFilter
) {
    suspend operator fun invoke(): Report {
        val report =
            dependencies.reportSalesRepository.getSalesByClient(filter)
        return Report(
            dataReport = report,
            formattedReport = dependencies.formattingReport.formatReport(
                report,
                filter.currency
            )
        )
    }
}
