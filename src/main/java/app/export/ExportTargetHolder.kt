/*
 * Holds one service chosen by constructor, an AccountRepository or any ExportService, and runs a
 * credential-targeted export through ExportReportWithCredentialLambda inside coroutineScope.
 */
package app.export

import app.report.ExportService
import data.dao.AccountRepository
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.mivotor.invoices.data.entities.reports.Report
import kotlinx.coroutines.coroutineScope

class ExportTargetHolder {
    // Holds either the account repository or the export service, depending on the constructor used.
    val service: Any

    constructor(accountRepository: AccountRepository) {
        service = accountRepository
    }

    constructor(exportService: ExportService<*, *>) {
        service = exportService
    }

    /**
     * Works only for holders built from an ExportService; for one built from an AccountRepository
     * the lambda's cast throws ClassCastException.
     */
    suspend fun ExportReportWithCredential(report: Report, credential: GoogleAccountCredential): Any? =
        coroutineScope { ExportReportWithCredentialLambda(this@ExportTargetHolder, credential, report)(this) }
}
