package app.export

import app.report.ReportRenderer
import data.dao.AccountRepository
import com.mivotor.invoices.data.entities.reports.Report
import kotlinx.coroutines.coroutineScope

/**
 * Callers cast service to a concrete type, so the constructor must match the consumer.
 */
class ExportServiceTargetHolder {
    // Holds either the account repository or the report renderer, depending on the constructor used.
    val service: Any

    constructor(accountRepository: AccountRepository) {
        service = accountRepository
    }

    constructor(exportService: ReportRenderer) {
        service = exportService
    }

    suspend fun ExportReport(report: Report): Any? =
        coroutineScope { ExportReportLambda(this@ExportServiceTargetHolder, report)(this) }
}
