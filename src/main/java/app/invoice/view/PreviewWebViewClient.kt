/*
 * Once the invoice preview page finishes loading, hides the progress bar and shows the preview,
 * the preview button and the send status, the last only when it has text.
 */
package app.invoice.view

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.FragmentInvoiceDetailsBinding

internal class PreviewWebViewClient(private val binding: FragmentInvoiceDetailsBinding) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        binding.progressbar.visibility = View.GONE
        binding.wvPreview.visibility = View.VISIBLE
        // An empty status text keeps the view gone, so no blank line shows.
        binding.sendStatus.visibility = if (binding.sendStatus.text.isNotEmpty()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        binding.btnPreview.visibility = View.VISIBLE
        super.onPageFinished(view, url)
    }
}
