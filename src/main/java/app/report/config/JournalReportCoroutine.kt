/*
 * Builds a journal report for the given type and filter. It fetches raw rows from the sales or
 * payments repository on the ReportPagerFactory and pairs them with a table formatted in the
 * filter's currency.
 */
package app.report.config

import app.invoice.flow.ReportPagerFactory
import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportFilter
import com.mivotor.invoices.data.entities.reports.ReportType

class JournalReportCoroutine(
    private val type: ReportType,
    private val dependencies: ReportPagerFactory,
    private val filter: ReportFilter
) {
    suspend operator fun invoke(): Report {
        // Only the two journal types are handled. Any other ReportType throws a RuntimeException
        // instead of returning a report, so callers must pass a journal type.
        return when (type) {
            ReportType.SALES_JOURNAL -> {
                val report = dependencies.reportSalesRepository.getSalesJournal(filter)
                Report(
                    dataReport = report,
                    formattedReport = dependencies.formattingReport.formatReport(
                        report,
                        filter.currency
                    )
                )
            }
            ReportType.PAYMENTS_JOURNAL -> {
                val report = dependencies.reportPaymentsRepository.getPaymentsJournal(filter)
                Report(
                    dataReport = report,
                    formattedReport = dependencies.formattingReport.formatReport(
                        report,
                        filter.currency
                    )
                )
            }
            else -> throw RuntimeException("Only SALES_JOURNAL and PAYMENTS_JOURNAL are available")
        }
    }
}
