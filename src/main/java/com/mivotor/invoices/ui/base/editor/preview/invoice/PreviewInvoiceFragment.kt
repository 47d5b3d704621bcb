/*
 * Shows an invoice's HTML preview in a web view, fed by PreviewInvoiceViewModel. The view model's
 * sources drive updatePreviewUI, which loads the HTML through LoadHtmlLambda. Its one-shot flow
 * events drive handlePreviewEvent through PreviewErrorLambda. Both act on the view binding through
 * withBinding. The binding is inflated and attached in onCreateView, so the observers and the web
 * view setup in onViewCreated run only once it exists.
 */
package com.mivotor.invoices.ui.base.editor.preview.invoice

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.WebViewLayoutBinding
import app.ext.observeAll
import app.ext.observeLiveData
import app.preview.LoadHtmlLambda
import app.preview.PreviewErrorLambda
import app.preview.PreviewWebViewClient
import app.result.HtmlPreviewState
import app.result.PreviewInvoiceState

@AndroidEntryPoint
class PreviewInvoiceFragment : Hilt_PreviewInvoiceFragment<WebViewLayoutBinding>() {
    private val viewModel by viewModels<PreviewInvoiceViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        WebViewLayoutBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeAll(this, viewModel.sources, ::updatePreviewUI)
        observeLiveData(this, viewModel.flow, ::handlePreviewEvent)
        bind {
            setupViews()
        }
    }

    private fun updatePreviewUI(state: HtmlPreviewState) = withBinding(LoadHtmlLambda(state))

    private fun handlePreviewEvent(event: PreviewInvoiceState) = withBinding(PreviewErrorLambda(event, this))

    private fun bind(block: WebViewLayoutBinding.() -> Unit) = withBinding(block)

    /**
     * The web view fits the page to the screen width and zooms by pinch; its client hides the
     * loading view once the page is in.
     */
    private fun WebViewLayoutBinding.setupViews() {
        // Overview mode together with a wide viewport lays the page out at its own width and then
        // scales it down to fit the screen.
        webView.settings.loadWithOverviewMode = true
        webView.settings.useWideViewPort = true
        webView.settings.setSupportZoom(true)
        webView.settings.builtInZoomControls = true
        // Zoom still works, but the on-screen zoom buttons stay hidden.
        webView.settings.displayZoomControls = false
        webView.webViewClient = PreviewWebViewClient(this, this@PreviewInvoiceFragment)
    }
}
