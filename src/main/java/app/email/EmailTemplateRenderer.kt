package app.email

import android.content.Context
import com.mivotor.invoices.data.entities.MessagePreview
import coroutines.CoroutineBuilders
import coroutines.CoroutineDispatchers
import app.ext.readAssetText
import html.HtmlEscaper
import template.HtmlTemplateParser
import template.ParseException
import template.ParsedDocument
import java.io.IOException
import java.io.StringReader

class EmailTemplateRenderer(val context: Context) {

    /**
     * Runs on the io dispatcher because it reads an asset and parses the whole template before
     * rendering.
     */
    suspend fun renderEmail(message: MessagePreview): String =
        CoroutineBuilders.withContext(CoroutineDispatchers.io) {
            val settings = HtmlTemplateParser.compiler()
            val source = context.readAssetText("email_template.html")
            val reader = StringReader(source)
            val parser = HtmlTemplateParser.CharParser(settings)
            parser.reader = reader

            // Feed the template to the parser one character at a time, counting lines
            while (true) {
                // A read failure surfaces as a ParseException, so callers see one exception type
                // for template problems.
                val read = try {
                    parser.reader.read()
                } catch (e: IOException) {
                    throw ParseException(e)
                }
                if (read == -1) {
                    break
                }
                val c = read.toChar()
                parser.consume(c)
                if (c == '\n') {
                    parser.line++
                }
            }

            // Keep delimiter characters of an unfinished tag as plain text
            val delimiters = parser.delimiters
            val text = parser.text
            // State 1 has only the first delimiter pending, so it goes at the end; states 2 and 3
            // put the opening delimiters back in front of the buffered text, and state 2 also
            // closes with the end delimiter.
            when (parser.state) {
                1 -> text.append(delimiters.start)
                2 -> {
                    text.insert(0, delimiters.start)
                    // A zero secondStart means a single-character opening delimiter, so there is
                    // nothing to insert at index 1.
                    if (delimiters.secondStart != '\u0000') {
                        text.insert(1, delimiters.secondStart)
                    }
                    text.append(delimiters.end)
                }
                3 -> {
                    text.insert(0, delimiters.start)
                    if (delimiters.secondStart != '\u0000') {
                        text.insert(1, delimiters.secondStart)
                    }
                }
            }
            // The leftover text must be added before finish(), or the template's tail would be
            // dropped.
            parser.collector.addText(text)
            val segments = parser.collector.finish()
            HtmlTemplateParser.trim(segments, true)
            val template: ParsedDocument = ParsedDocument(segments, settings)

            val data = mutableMapOf<String, String>()
            // The document type is passed unescaped, unlike the free-text fields below.
            data["type"] = message.docType
            data["title"] = HtmlEscaper.escape(message.title)
            data["body"] = HtmlEscaper.escape(message.body)
            data["signature"] = HtmlEscaper.escape(message.signature)

            // Keys for absent values are left out entirely rather than set to an empty string.
            message.balanceDue?.let { balance ->
                data["balanceDue"] = balance
            }

            message.dueDate?.let { duedate ->
                data["dueDate"] = duedate
            }

            return@withContext template.render(data)
        }
}
