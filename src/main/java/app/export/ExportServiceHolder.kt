/*
 * Wraps a Uri-targeted ExportService and runs ExportReportToUriLambda inside coroutineScope, which
 * returns only after the export completes and rethrows its failure.
 */
package app.export

import android.net.Uri
import app.report.ExportService
import com.mivotor.invoices.data.entities.reports.Report
import kotlinx.coroutines.coroutineScope

class ExportServiceHolder(
    val exportService: ExportService<Uri, Boolean>,
) {
    suspend fun ExportReportToUri(uri: Uri, report: Report): Boolean =
        coroutineScope { ExportReportToUriLambda(this@ExportServiceHolder, uri, report)(this) }
}
