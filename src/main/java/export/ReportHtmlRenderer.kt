/*
 * Builds an HTML page for a report by filling a bundled Mustache template. The title comes from
 * the export file-name lookup for the report's type. The first formatted line becomes the header,
 * and each later line becomes a table row. render wraps renderHtml so that any exception is logged
 * and turned into null rather than thrown.
 */
package export

import app.report.ReportRenderer
import app.report.config.ReportStringsHolder
import app.auth.GetExportFileNameForReport
import app.ext.readAssetText
import com.mivotor.invoices.data.entities.reports.Report
import com.samskivert.mustache.Mustache
import app.logging.AppLogger
import java.io.StringReader

class ReportHtmlRenderer(
    val getTemplateReport: ReportStringsHolder,
    val getExportFileNameForReport: GetExportFileNameForReport
) : ReportRenderer {

    override fun render(report: Report): String? = try {
        renderHtml(report)
    } catch (e: Exception) {
        AppLogger.error(e)
        null
    }

    fun renderHtml(report: Report): String {
        val factory = Mustache.compiler()
        val template = readAssetText(getTemplateReport.context, "report_template_1.html")
        val reader = StringReader(template)
        val model = factory.compile(reader)

        val map = linkedMapOf<String, Any>()

        map["report_title"] = getExportFileNameForReport(report.dataReport.reportType)

        val data = report.formattedReport.lines

        // An empty report leaves "titles" unset, so the template sees no header.
        if (data.isNotEmpty()) {
            map["titles"] = data.first()
        }

        if (data.size > 1) {
            // Each later line is wrapped as {"td": line} under "tr", so the template can loop over
            // rows and then cells. A report with only a header line gets no "tr" key.
            map["tr"] = data.subList(1, data.size).let {
                val list = mutableListOf<Any>()
                it.forEach { items ->
                    list.add(mutableMapOf("td" to items))
                }
                list
            }
        }
        return model.execute(map)
    }

}
