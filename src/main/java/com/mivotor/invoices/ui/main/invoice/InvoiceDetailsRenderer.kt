package com.mivotor.invoices.ui.main.invoice

import android.view.View
import androidx.core.view.isVisible
import app.databinding.FragmentInvoiceDetailsBinding
import app.ext.resolveThemeResourceId
import viewutils.setVisibleOrGone

/**
 * Renders one state onto the details binding; states not matched below leave the binding
 * unchanged.
 */
class InvoiceDetailsRenderer(
    private val state: ViewState,
    private val fragment: InvoiceDetailsFragment
) : (FragmentInvoiceDetailsBinding) -> Unit {

    override fun invoke(binding: FragmentInvoiceDetailsBinding) {
        when (state) {
            is ViewState.HtmlLoaded -> {
                // The progress bar is shown here and is not hidden in this class.
                binding.progressbar.isVisible = true
                // A null base URL means relative links in the html do not resolve against any
                // host.
                binding.webView.loadDataWithBaseURL(null, state.html, "text/HTML", "UTF-8", null)
            }
            is ViewState.StatusLabels -> {
                binding.primaryLabel.setBackgroundResource(state.backgroundRes)
                binding.primaryLabel.text = state.primaryText
                binding.primaryLabel.setTextColor(resolveThemeResourceId(state.primaryColor, fragment.requireNonNullContext()))
                binding.secondaryLabel.text = state.secondaryText
                binding.secondaryLabel.setTextColor(resolveThemeResourceId(state.secondaryColor, fragment.requireNonNullContext()))
            }
            is ViewState.TopValue -> {
                binding.topRow.setValue(state.value)
            }
            is ViewState.BottomValue -> {
                binding.bottomRow.setValue(state.value)
            }
            is ViewState.Overpaid -> {
                binding.olrOverpaid.setValue(state.value)
                binding.olrOverpaid.setVisibleOrGone(state.visible)
            }
            is ViewState.TutorialStep -> {
                // Steps 7 to 10 each hide the previous overlays and show the next one; other step
                // values do nothing.
                when (state.step) {
                    7 -> {
                        binding.tutorialSend.show(binding.nestedScrollView)
                        // The empty block passes no extra event parameters.
                        fragment.analyticsCore.logEvent("tutorial_sendAction_shown") {}
                    }
                    8 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.show(binding.nestedScrollView)
                        // Posted so the scroll runs after the payment overlay has been laid out;
                        // scrolling at once would stop short of the new height.
                        binding.tutorialPayment.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
                        fragment.analyticsCore.logEvent("tutorial_paymentAction_shown") {}
                    }
                    9 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.hide(binding.nestedScrollView)
                        binding.tutorialHistory.show(binding.nestedScrollView)
                        fragment.analyticsCore.logEvent("tutorial_history_shown") {}
                    }
                    // Final step hides all three overlays and logs nothing.
                    10 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.hide(binding.nestedScrollView)
                        binding.tutorialHistory.hide(binding.nestedScrollView)
                    }
                }
            }
        }
    }
}
