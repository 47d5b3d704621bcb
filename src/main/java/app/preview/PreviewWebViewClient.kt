/*
 * Web view client for the invoice preview. It hides the loading view when a page finishes and
 * intercepts link clicks. Any URL starting with "https" is blocked and answered with a dialog
 * saying such links are not supported; all other URLs get the default handling.
 */
package app.preview

import android.content.DialogInterface
import android.net.Uri
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.WebViewLayoutBinding
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.editor.preview.invoice.PreviewInvoiceFragment

class PreviewWebViewClient(
    val binding: WebViewLayoutBinding,
    val fragment: PreviewInvoiceFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView, url: String) {
        //On the HTML page load end, hide the loading view
        super.onPageFinished(view, url)
        binding.linearLayout.visibility = View.GONE
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        //if you press some side link ...
        val clickedUrl: Uri? = request?.url
        val urlString: String? = clickedUrl?.toString()
        // A null request or URL makes the comparison with true fail, and plain "http" links do not
        // match either, so both fall through to the default.
        return if (urlString?.startsWith("https") == true) {
            MaterialAlertDialogBuilder(
                fragment.requireNonNullContext(),
                R.style.MaterialAlertDialogTheme
            )
                .setMessage(R.string.no_url_support_content)
                .setPositiveButton(
                    R.string.text_okay
                ) { dialog: DialogInterface, which: Int ->
                }
                .show()

            // Returning true tells the web view the navigation was handled, so the current page
            // stays loaded.
            true
        } else super.shouldOverrideUrlLoading(view, request)
    }
}
