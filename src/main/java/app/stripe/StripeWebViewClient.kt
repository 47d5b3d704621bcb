/*
 * Watches the Stripe onboarding WebView. When the onboarding page finishes loading, the view state
 * is posted as StripeIntegrationVerified(false, null). Navigations to refresh or success paths are
 * intercepted and turned into view model calls.
 */
package app.stripe

import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.FinishIntegrationJob
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.OnErrorDismissed
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationState

class StripeWebViewClient(
    val fragment: StripeIntegrationFragment,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // A null url ends the callback early, and only an exact match with stripeOnboardingUrl
        // changes state.
        if (url == null) {
            return
        }
        val model = fragment.viewModel
        if (url == model.stripeOnboardingUrl) {
            model.viewState.postValue(StripeIntegrationState.StripeIntegrationVerified(false, null))
            return
        }
    }

    override fun shouldOverrideUrlLoading(webView: WebView?, request: WebResourceRequest?): Boolean {
        val vm = fragment.viewModel
        val loadOnboardingState = request?.url?.toString()
        loadOnboardingState ?: return false
        // Refresh is checked before success, so a URL containing both paths reloads onboarding;
        // returning true stops the WebView from loading it.
        if (loadOnboardingState.contains("/stripe/refresh")) {
            vm.loadOnboardingUrl()
            return true
        }
        if (loadOnboardingState.contains("/stripe/success")) {
            vm.viewState.setValue(StripeIntegrationState.StripeIntegrationVerified(true, 2132018544))
            // The finishing job runs with an error handler that reports through OnErrorDismissed.
            vm.launchWithErrorHandler({ FinishIntegrationJob(vm).execute() }, OnErrorDismissed(vm))
            return true
        }
        // Any other URL returns false and loads normally in the WebView.
        return false
    }
}
