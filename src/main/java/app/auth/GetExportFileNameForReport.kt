package app.auth

import app.report.config.ReportStringsHolder
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.ReportType
import org.joda.time.LocalDateTime

class GetExportFileNameForReport(private val getReportName: ReportStringsHolder) {

    operator fun invoke(reportType: ReportType): String {
        val context = getReportName.context
        // This `when` must cover every ReportType, so adding a type won't compile until its name
        // is mapped here.
        val reportName = when (reportType) {
            ReportType.DebtListReport -> context.getString(R.string.report_debt_report)
            ReportType.AgingReport -> context.getString(R.string.report_aging_sales_tax)
            ReportType.SalesTaxTableView -> context.getString(R.string.report_sales_tax)
            ReportType.ProfitAndLoss -> context.getString(R.string.report_profit_and_loss)
            ReportType.SalesJournal -> context.getString(R.string.text_sales_journal)
        }
        // Appends the current local time, down to seconds, so exports made at different seconds
        // get different names.
        return "$reportName  (${LocalDateTime().toString("yyyy-dd-MM-HHmmss")})"
    }
}
