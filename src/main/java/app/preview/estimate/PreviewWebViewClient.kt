/*
 * Web view client for the preview page. When a page finishes loading, it changes the visibility of
 * the binding's linearLayout. Navigation to URLs starting with https is intercepted and answered
 * with a Material alert dialog built from the fragment's context, instead of being loaded.
 */
package app.preview.estimate

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment

class PreviewWebViewClient(
    private val binding: WebViewLayoutBinding,
    private val fragment: PreviewEstimateFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        this.binding.linearLayout.visibility = 8
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        // Null requests, null URLs and URLs not starting with https fall back to default
        // WebViewClient handling.
        if (request == null || request.url == null || !request.url
                .toString().startsWith("https")
        ) {
            return super.shouldOverrideUrlLoading(view, request)
        }
        MaterialAlertDialogBuilder(this.fragment.requireNonNullContext(), 2132083105)
            .setMessage(
                2132018349
            )
            .setPositiveButton(
                2132018345,
                null
            )
            .show()
        // Returning true marks the request as handled, so the https page is not opened inside the
        // preview.
        return true
    }
}
