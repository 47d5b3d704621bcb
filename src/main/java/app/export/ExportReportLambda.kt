/*
 * Renders a report by casting the holder's service to ReportRenderer; a holder built from an
 * AccountRepository makes that cast throw ClassCastException.
 */
package app.export

import app.report.ReportRenderer
import com.mivotor.invoices.data.entities.reports.Report
import kotlinx.coroutines.CoroutineScope

class ExportReportLambda(
    val exportHolder: ExportServiceTargetHolder,
    val report: Report,
) {
    suspend operator fun invoke(scope: CoroutineScope): Any? {
        return (exportHolder.service as ReportRenderer).render(report)
    }
}
