package export

import android.content.Context
import android.net.Uri
import app.logging.AppLogger
import com.mivotor.invoices.data.entities.reports.Report
import app.report.ExportService
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.IOException

/**
 * Exports the reports to a .csv file. The file actually needs to be created before hand and passed in
 * to the [setTarget] function for this instance to actually work.
 *
 * Here is an example:
 * ```
 * val reportExporter = CsvFileExporter(ctx = application)
 * reportExporter.setTarget(target = csvUri)
 * reportExporter.export(report = report)
 * ```
 */
class CsvFileExporter(private val ctx: Context) : ExportService<Uri, Boolean> {
    /**
     * setTarget must run before export, otherwise reading this property throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uri: Uri


    override fun export(report: Report): Boolean {
        try {
            val contentResolver = ctx.contentResolver

            // Every field is quoted, each line ends with a newline and lines are joined with no
            // extra separator.
            val csvString =
                report.formattedReport.lines.joinToString(separator = "") { formattedReportLine ->
                    formattedReportLine.joinToString(
                        separator = ",",
                        postfix = "\n",
                        transform = QuoteString
                    )
                }
            // If the resolver returns null for the descriptor, nothing is written but true is
            // still returned.
            contentResolver.openFileDescriptor(uri, "wt")?.use {
                // Opening in "wt" mode truncates the file, so no old bytes remain past the new end.
                FileOutputStream(it.fileDescriptor).use { fileOutputStream ->
                    fileOutputStream.write(csvString.toByteArray())
                }
            }
            return true
        } catch (e: FileNotFoundException) {
            AppLogger.error(e)
        } catch (e: IOException){
            AppLogger.error(e)
        }
        // Reached only after a logged FileNotFoundException or IOException.
        return false
    }

    override fun setTarget(target: Uri) {
        uri = target
    }
}
