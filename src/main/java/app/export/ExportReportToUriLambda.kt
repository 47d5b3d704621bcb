/*
 * Exports a report to a Uri: the target must be set on the holder's service before export runs,
 * and export's Boolean result is returned unchanged.
 */
package app.export

import android.net.Uri
import com.mivotor.invoices.data.entities.reports.Report
import kotlinx.coroutines.CoroutineScope

class ExportReportToUriLambda(
    val exportHolder: ExportServiceHolder,
    val uri: Uri,
    val report: Report,
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        exportHolder.exportService.setTarget(uri)
        return exportHolder.exportService.export(report)
    }
}
