package export

import renderer.ReportRenderer
import usecase.template.ClientRepositoryHolder
import app.auth.GetExportFileNameForReport
import app.ext.readAssetText
import android.content.Context
import com.mivotor.invoices.data.entities.reports.Report
import i4.e_2
import i4.h_2
import i4.j_2
import app.di.AppUtils
import java.io.IOException
import java.io.StringReader

/**
 * Renders a report into HTML using the bundled asset template; the header row feeds "titles" and
 * every later row one "tr" entry.
 */
class ReportHtmlRenderer(
    val getTemplateReport: ClientRepositoryHolder,
    val getExportFileNameForReport: GetExportFileNameForReport
) : ReportRenderer {

    /**
     * Any failure while reading, parsing or filling the template is logged and turns into null
     * rather than being thrown.
     */
    override fun render(report: Report): String? = try {
        renderHtml(report)
    } catch (e: Exception) {
        AppUtils.logError(e)
        null
    }

    /**
     * Throws if the template asset cannot be read or parsed; render() catches that.
     */
    fun renderHtml(report: Report): String {
        val factory = e_2.a()
        val template = readAssetText(getTemplateReport.context as Context, "report_template_1.html")
        val reader = StringReader(template)
        val parser = e_2.q_2(factory)
        parser.c = reader

        // Feed the template to the parser one character at a time, counting lines
        while (true) {
            val read = try {
                parser.c.read()
            } catch (e: IOException) {
                // Rethrown wrapped so the read failure leaves this loop as a parse error rather
                // than a checked IOException.
                throw h_2(e)
            }
            if (read == -1) {
                break
            }
            val ch = read.toChar()
            parser.a(ch)
            if (ch == '\n') {
                // Each newline advances the parser's line counter.
                parser.f++
            }
        }

        // Put back delimiter characters of a tag that was left unfinished at the end of input
        val delimiters = parser.a
        val text = parser.b
        when (parser.e) {
            1 -> text.append(delimiters.a)
            2 -> {
                text.insert(0, delimiters.a)
                val second = delimiters.c
                // A zero char means the tag opener has only one delimiter character, so nothing is
                // inserted.
                if (second != '\u0000') {
                    text.insert(1, second)
                }
                text.append(delimiters.b)
            }
            3 -> {
                text.insert(0, delimiters.a)
                val second = delimiters.c
                if (second != '\u0000') {
                    text.insert(1, second)
                }
            }
        }
        parser.d.b(text)
        val segments = parser.d.c()
        e_2.b(segments, true)
        val model = j_2(segments, factory)

        val map = linkedMapOf<String, Any>()

        map["report_title"] = getExportFileNameForReport.fileNameFor(report.dataReport.reportType)

        val data = report.formattedReport.lines

        // Empty formatted data leaves "titles" unset and the template gets only the title.
        if (data.isNotEmpty()) {
            map["titles"] = data.first()
        }

        // A single row is the header only, so no "tr" entries are added.
        if (data.size > 1) {
            // Each body row is wrapped as {"td": row} so the template can iterate cells within
            // each row.
            map["tr"] = data.subList(1, data.size).let {
                val list = mutableListOf<Any>()
                it.forEach { items ->
                    list.add(mutableMapOf("td" to items))
                }
                list
            }
        }
        return model.b(map)
    }

}
