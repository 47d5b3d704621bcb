package estimate

import android.webkit.WebView
import android.webkit.WebViewClient
import app.estimate.EstimatePrintedLambda
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import ui.util.printWebView

/**
 * Client of the estimate screen's off-screen WebView: once the page is loaded it goes to the
 * system print service, and when the print job is done the estimate is marked printed.
 */
class EstimateWebViewClient(
    private val fragment: EstimateFragment,
    private val webView: WebView,
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.context?.printWebView(webView, "Estimate", EstimatePrintedLambda(fragment))
    }
}
