package app.invoice.view

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.Fragment
import estimate.html.DeferredActionLambda
import ui.util.printWebView

/**
 * Client of the off-screen WebView a document screen loads its HTML into: once the page is
 * loaded, it is handed to the system print service.
 */
class SignatureViewClient(
    private val fragment: Fragment,
    private val webView: WebView,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.context?.printWebView(webView, "Document") { DeferredActionLambda(fragment, 1)() }
    }
}
