package app.onboarding

import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import app.databinding.OnboardingStepBinding
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment

/**
 * Preview of the onboarding customization step: when the sample invoice has loaded, the spinner
 * goes, the preview button comes back and the preview fades in (PreviewLoader did the reverse).
 */
class OnboardingWebViewClient(
    private val binding: OnboardingStepBinding,
    private val fragment: OnboardingStepDraveDorFragment
) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        with(binding) {
            progressbar.visibility = View.GONE
            btnPreview.visibility = View.VISIBLE
            fragment.animateAlpha(webView, true)
        }
        super.onPageFinished(view, url)
    }
}
