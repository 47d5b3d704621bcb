/*
 * Exports a report with a Google account credential as the target: the holder's untyped service is
 * cast to ExportService<Any?, Any?>, given the credential, then asked to export, and a holder
 * built from an AccountRepository fails the first cast.
 */
package app.export

import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.mivotor.invoices.data.entities.reports.Report
import app.report.ExportService
import kotlinx.coroutines.CoroutineScope

class ExportReportWithCredentialLambda(
    val exportHolder: ExportTargetHolder,
    val credential: GoogleAccountCredential,
    val report: Report,
) {
    @Suppress("UNCHECKED_CAST")
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        (exportHolder.service as ExportService<Any?, Any?>).setTarget(credential)
        return (exportHolder.service as ExportService<Any?, Any?>).export(report)
    }
}
