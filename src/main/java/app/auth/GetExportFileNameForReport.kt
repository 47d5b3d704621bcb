/*
 * Builds an export file name from a localized report title followed by the current local time.
 */
package app.auth

import app.report.config.ReportStringsHolder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.ReportType
import org.joda.time.LocalDateTime

class GetExportFileNameForReport(private val getReportName: ReportStringsHolder) {

    operator fun invoke(reportType: ReportType): String {
        val context = getReportName.context
        // The when is an expression, so a new ReportType value needs a branch here before this
        // compiles.
        val reportName = when (reportType) {
            ReportType.PAYMENTS -> context.getString(R.string.report_payments)
            ReportType.SALES_BY_CLIENT -> context.getString(R.string.report_sales_by_client)
            ReportType.SALES_BY_ITEM -> context.getString(R.string.report_sales_by_item)
            ReportType.PAYMENTS_JOURNAL -> context.getString(R.string.text_payments_journal)
            ReportType.SALES_JOURNAL -> context.getString(R.string.text_sales_journal)
        }
        // The day comes before the month, so day 7 of month 3 at 14:05:09 ends in -07-03-140509,
        // and two spaces separate the title from the parenthesis.
        return "$reportName  (${LocalDateTime().toString("yyyy-dd-MM-HHmmss")})"
    }
}
