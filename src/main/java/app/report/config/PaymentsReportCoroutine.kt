/*
 * Fetches the payments report for a filter from the use case's provider. It returns the report
 * together with its table formatted in the filter's currency.
 */
package app.report.config

import com.mivotor.invoices.data.entities.reports.Report
import com.mivotor.invoices.data.entities.reports.ReportFilter

class PaymentsReportCoroutine(
  private val useCase: PaymentsReportUseCase,
  private val filter: ReportFilter
) {

  suspend operator fun invoke(): Report {
    val report =
      useCase.reportPaymentsRepository.getPaymentsReport(filter)
    val formattedReport =
      useCase.formattingReport.formatReport(report, filter.currency)
    return Report(report, formattedReport)
  }
}
