/*
 * When the preview WebView finishes loading a page, hides the progress bar, shows the preview
 * button and asks the fragment to animate the WebView's alpha.
 */
package app.dravedor

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.EditDraveDorBinding
import com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization.EditLegalEntityDraveDorFragment

class PreviewWebViewClient(
    private val binding: EditDraveDorBinding,
    private val fragment: EditLegalEntityDraveDorFragment
): WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        with(binding) {
            progressbar.visibility = View.GONE
            btnPreview.visibility = View.VISIBLE
            fragment.animateAlphaOnFocus(wvPreview, true)
        }
        // The base WebViewClient callback still runs after the views are updated.
        super.onPageFinished(view, url)
    }
}
