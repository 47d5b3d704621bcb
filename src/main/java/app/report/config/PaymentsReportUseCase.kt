/*
 * Groups the formatter and payments provider that PaymentsReportCoroutine reads.
 */
package app.report.config

import data.dao.PaymentReportProvider

class PaymentsReportUseCase(
  val formattingReport: ReportFormatter,
  val reportPaymentsRepository: PaymentReportProvider
)
