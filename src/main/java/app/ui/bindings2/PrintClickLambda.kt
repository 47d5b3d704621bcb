package app.ui.bindings2

import android.view.View
import android.webkit.WebView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import ui.util.printWebView

/** Print of the estimate preview: prints its web view (wvEstimate) when the screen shows one. */
class PrintClickLambda(private val fragment: EstimateDetailsFragment, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        val webView = fragment.view?.findViewById<WebView>(R.id.wvEstimate) ?: return
        fragment.requireContext().printWebView(webView, "Estimate") {}
    }
}
