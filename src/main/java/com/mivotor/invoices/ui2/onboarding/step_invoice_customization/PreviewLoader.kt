/*
 * Runs against the step's binding as a function object built from one event. The preview button is
 * hidden and the web view faded out before the load starts, with null base and history URLs.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import android.view.View
import app.databinding.OnboardingStepBinding

// Shows the progress indicator and loads the generated HTML into the preview.
class PreviewLoader(
    private val fragment: OnboardingStepDraveDorFragment,
    private val state: CustomizationEvent
) : (OnboardingStepBinding) -> Unit {
    override fun invoke(binding: OnboardingStepBinding) {
        binding.progressbar.visibility = View.VISIBLE
        binding.btnPreview.visibility = View.GONE
        fragment.animateAlpha(binding.webView, false)

        // Throws ClassCastException for any event other than ShowHtml.
        val html = (state as CustomizationEvent.ShowHtml).html
        binding.webView.loadDataWithBaseURL(null, html, "text/HTML", "UTF-8", null)
    }
}
