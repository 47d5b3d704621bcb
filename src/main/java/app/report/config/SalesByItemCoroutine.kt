/*
 * Calls getSalesByItem on the ReportConfig sales repository for the filter. It returns the raw
 * data and its table, formatted in the filter's currency, together in one Report.
 */
package app.report.config

import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportFilter

class SalesByItemCoroutine(
  private val dependencies: ReportConfig,
  private val filter: ReportFilter
) {
  suspend operator fun invoke(): Report {
    val report = dependencies.reportSalesRepository.getSalesByItem(filter)
    return Report(
      dataReport = report,
      formattedReport = dependencies.formattingReport.formatReport(
        report,
        filter.currency
      )
    )
  }
}
