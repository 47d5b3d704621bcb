/*
 * Holds a report formatter and the sales and payment report providers as public properties.
 */
package app.invoice.flow

import app.report.config.ReportFormatter
import data.dao.PaymentReportProvider
import data.dao.SalesReportProvider

class ReportPagerFactory(
  val formattingReport: ReportFormatter,
  val reportSalesRepository: SalesReportProvider,
  val reportPaymentsRepository: PaymentReportProvider
)
