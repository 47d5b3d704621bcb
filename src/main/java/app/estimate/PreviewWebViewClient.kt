/*
 * Reveals the estimate preview when its WebView finishes loading: it hides the progress bar, shows
 * the WebView and the preview button, and shows the send status only if it has text.
 */
package app.estimate

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.EstimatePreviewBinding

class PreviewWebViewClient(private val binding: EstimatePreviewBinding) : WebViewClient() {

    override fun onPageFinished(view: WebView?, s: String?) {
        // Once the WebView is visible, later page loads leave the layout as it is.
        if (binding.wvPreview.visibility == View.VISIBLE) return
        binding.progressbar.visibility = View.GONE
        binding.wvPreview.visibility = View.VISIBLE
        binding.sendStatus.visibility =
            if (binding.sendStatus.text.isNotEmpty()) View.VISIBLE else View.GONE
        binding.btnPreview.visibility = View.VISIBLE
        super.onPageFinished(view, s)
    }

}
