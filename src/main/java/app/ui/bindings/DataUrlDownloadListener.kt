/*
 * Catches a WebView download of a signature image given as a data URL and starts decoding it in
 * the signature view model. On a match it raises the loading flag, leaves web mode, then decodes
 * in a coroutine whose failures go to ErrorHandler.
 */
package app.ui.bindings

import android.webkit.DownloadListener
import com.mivotor.invoices.ui2.select_signature.ErrorHandler
import com.mivotor.invoices.ui2.select_signature.SelectSignatureFragment
import com.mivotor.invoices.ui2.select_signature.SelectSignatureEvent2

public class DataUrlDownloadListener(
    public val fragment: SelectSignatureFragment,
) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String,
        contentDisposition: String,
        mimetype: String,
        contentLength: Long,
    ) {
        // Only image downloads given as data URLs are taken as a signature.
        if (mimetype.contains("image") && url.contains("data:")) {
            val model = fragment.viewModel
            model.loadingLiveData.setValue(SelectSignatureEvent2.Enabled(true))
            model.webViewMode = false
            model.launchWithErrorHandler({ decodeBase64Signature(url, model) }, ErrorHandler(model))
        }
    }
}
