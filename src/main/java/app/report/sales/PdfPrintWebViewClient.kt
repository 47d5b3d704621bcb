/*
 * When the page finishes loading, prints the WebView's content to a PDF at pdfUri and passes the
 * resulting uri to the report fragment. The adapter is laid out for A4 at 600 dpi with no margins.
 * PdfLayoutCallback then carries the job on from that layout.
 */
package app.report.sales

import android.net.Uri
import android.print.PrintAttributes
import android.webkit.WebView
import android.webkit.WebViewClient
import android.print.PdfLayoutCallback
import android.print.PdfPrintJob
import com.mivotor.invoices.ui.main.report.ReportFragment

class PdfPrintWebViewClient(
    private val webView: WebView,
    private val reportFragment: ReportFragment,
    private val pdfUri: Uri,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        val printAdapter = webView.createPrintDocumentAdapter("Create PDF")
        val printJob = PdfPrintJob(reportFragment.requireContext(), pdfUri, printAdapter) { uri: Uri ->
            reportFragment.onPdfCreated(uri)
        }
        val printAttrs = PrintAttributes.Builder()
            .setMediaSize(PrintAttributes.MediaSize.ISO_A4)
            .setResolution(PrintAttributes.Resolution("pdf", "pdf", 600, 600))
            .setMinMargins(PrintAttributes.Margins.NO_MARGINS)
            .build()
        // Layout is started directly on the adapter, with no old attributes, cancellation signal
        // or extras, rather than through the system print dialog.
        printAdapter.onLayout(null, printAttrs, null, PdfLayoutCallback(printJob), null)
    }
}
