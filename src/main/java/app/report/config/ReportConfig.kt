/*
 * Holds a report formatter together with a sales report provider.
 */
package app.report.config

import data.dao.SalesReportProvider

class ReportConfig(
    val formattingReport: ReportFormatter,
    val reportSalesRepository: SalesReportProvider
)
