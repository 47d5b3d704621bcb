/*
 * Applies an HTML preview state to the web view binding. Only an HtmlLoadedState is acted on: its
 * html is loaded against the Android asset base URL, so relative resources resolve to bundled
 * assets. Other states change nothing.
 */
package app.preview.estimate

import app.databinding.WebViewLayoutBinding
import app.result.HtmlPreviewState
import app.result.HtmlPreviewState.HtmlLoadedState

class LoadHtmlLambda(private val state: HtmlPreviewState) : (WebViewLayoutBinding) -> Unit {
    override fun invoke(binding: WebViewLayoutBinding) {
        if (this.state is HtmlLoadedState) {
            binding.webView.loadDataWithBaseURL(
                "file:///android_asset/",
                (this.state as HtmlLoadedState).html,
                "text/HTML",
                "UTF-8",
                null
            )
        }
    }
}
