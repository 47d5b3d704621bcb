/*
 * Renders a message preview as HTML by filling a bundled Mustache template with the message's
 * fields. It runs on the IO dispatcher because every call reads the asset and compiles the
 * template.
 */
package app.email

import android.content.Context
import com.mivotor.invoices.data.entities.MessagePreview
import app.ext.readAssetText
import com.samskivert.mustache.Escapers.HTML as HtmlEscaper
import com.samskivert.mustache.Mustache as HtmlTemplateParser
import com.samskivert.mustache.Template as ParsedDocument
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.StringReader

class EmailTemplateRenderer(val context: Context) {

    suspend fun renderEmail(message: MessagePreview): String =
        withContext(Dispatchers.IO) {
            // Values are escaped below where needed, so the template inserts them as given.
            val settings = HtmlTemplateParser.compiler().escapeHTML(false)
            val source = context.readAssetText("email_template.html")
            val template: ParsedDocument = settings.compile(StringReader(source))

            val data = mutableMapOf<String, String>()
            // docType is inserted unescaped, as are balanceDue and dueDate below. Title, body and
            // signature go through the HTML escaper.
            data["type"] = message.docType
            data["title"] = HtmlEscaper.escape(message.title)
            data["body"] = HtmlEscaper.escape(message.body)
            data["signature"] = HtmlEscaper.escape(message.signature)

            // Null optional values are left out of the map rather than added, so the template sees
            // those keys as absent.
            message.balanceDue?.let { balance ->
                data["balanceDue"] = balance
            }

            message.dueDate?.let { duedate ->
                data["dueDate"] = duedate
            }

            return@withContext template.execute(data)
        }
}
