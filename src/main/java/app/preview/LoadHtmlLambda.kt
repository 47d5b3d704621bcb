/*
 * Renders a loaded HTML preview into the layout's web view; any state other than HtmlLoadedState
 * leaves the binding untouched.
 */
package app.preview

import app.databinding.WebViewLayoutBinding
import app.result.HtmlPreviewState

class LoadHtmlLambda(val state: HtmlPreviewState) : Function1<WebViewLayoutBinding, Unit> {
    override fun invoke(binding: WebViewLayoutBinding) {
        if (state is HtmlPreviewState.HtmlLoadedState) {
            // The asset base URL lets relative paths in the HTML resolve against bundled assets.
            binding.webView.loadDataWithBaseURL(
                "file:///android_asset/",
                state.html, "text/HTML",
                "UTF-8", null
            )
        }
    }
}
