package com.mivotor.invoices.ui.main.more.stripe.connecting

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.view.isVisible

/**
 * Web view client of the account-level Stripe onboarding: the loader hides once the page is
 * shown; Stripe's return link "/stripe/refresh" asks for a new onboarding link, "/stripe/success"
 * ends the onboarding (Connected).
 */
class OnboardingWebViewClient(private val fragment: StripeConnectingFragment) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        fragment.binding?.loadingView?.isVisible = false
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString() ?: return false
        val viewModel = fragment.connectingViewModel
        if (url.contains("/stripe/refresh")) {
            viewModel.connectToStripe()
            return true
        }
        if (url.contains("/stripe/success")) {
            viewModel.onOnboardingFinished()
            return true
        }
        return false
    }
}
