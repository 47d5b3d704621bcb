/*
 * Shows the loading view, then starts a fixed online signature page loading in the bound WebView.
 */
package app.ui.bindings

import androidx.core.view.isVisible
import databinding.LoadingPageBinding

public object LoadingPageInitializer : (LoadingPageBinding) -> Unit {

    override fun invoke(binding: LoadingPageBinding) {
        binding.loadingPageView.isVisible = true
        binding.webView.loadUrl("https://signaturely.com/online-signature/type/")
    }
}
