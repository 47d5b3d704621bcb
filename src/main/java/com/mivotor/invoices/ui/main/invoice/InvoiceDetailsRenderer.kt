/*
 * Applies one InvoiceViewState to the invoice details layout. It is built with a state and the
 * owning fragment, then called with the view binding. It updates only the views tied to that
 * state's variant and leaves the rest as they are. Tutorial steps 7 to 9 reveal the send, payment
 * and history hints in turn, hiding the earlier ones and logging each shown hint through the
 * fragment's analytics. Step 10 clears all three hints, and states not handled here do nothing.
 */
package com.mivotor.invoices.ui.main.invoice

import com.mivotor.invoices.ui.main.invoice.InvoiceViewState as ViewState
import android.view.View
import androidx.core.view.isVisible
import app.databinding.FragmentInvoiceDetailsBinding
import app.ext.resolveThemeResourceId

class InvoiceDetailsRenderer(
    private val state: ViewState,
    private val fragment: InvoiceDetailsFragment
) : (FragmentInvoiceDetailsBinding) -> Unit {

    override fun invoke(binding: FragmentInvoiceDetailsBinding) {
        when (state) {
            is ViewState.HtmlState -> {
                binding.progressbar.isVisible = true
                // The progress bar is made visible before the load starts; nothing in this branch
                // hides it again.
                binding.webView.loadDataWithBaseURL(null, state.html, "text/HTML", "UTF-8", null)
            }
            is ViewState.Status -> {
                binding.primaryLabel.setBackgroundResource(state.iconId)
                binding.primaryLabel.text = state.title
                // Both colour ids are resolved through the fragment's context, and the secondary
                // label takes the icon colour rather than the text colour.
                binding.primaryLabel.setTextColor(resolveThemeResourceId(state.textColorId, fragment.requireNonNullContext()))
                binding.secondaryLabel.text = state.text
                binding.secondaryLabel.setTextColor(resolveThemeResourceId(state.iconColorId, fragment.requireNonNullContext()))
            }
            is ViewState.Total -> {
                binding.topRow.setValue(state.text)
            }
            is ViewState.AmountDue -> {
                binding.bottomRow.setValue(state.amount)
            }
            is ViewState.Overpaid -> {
                binding.olrOverpaid.setValue(state.amount)
                // The value is set even when isShow hides the row, so it is already current when
                // the row is shown.
                binding.olrOverpaid.isVisible = state.isShow
            }
            is ViewState.TutorialStep -> {
                // Each step shows one hint and hides those of earlier steps, so jumping straight
                // to a later step still leaves a single hint visible; steps other than 7 to 10
                // change nothing.
                when (state.step) {
                    7 -> {
                        binding.tutorialSend.show(binding.nestedScrollView)
                        fragment.analyticsCore.logEvent("tutorial_sendAction_shown") {}
                    }
                    8 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.show(binding.nestedScrollView)
                        // The scroll is posted so it runs after the newly shown payment hint is
                        // laid out, bringing it into view at the bottom.
                        binding.tutorialPayment.post { binding.nestedScrollView.fullScroll(View.FOCUS_DOWN) }
                        fragment.analyticsCore.logEvent("tutorial_paymentAction_shown") {}
                    }
                    9 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.hide(binding.nestedScrollView)
                        binding.tutorialHistory.show(binding.nestedScrollView)
                        fragment.analyticsCore.logEvent("tutorial_history_shown") {}
                    }
                    // The final step hides every hint and logs no event.
                    10 -> {
                        binding.tutorialSend.hide(binding.nestedScrollView)
                        binding.tutorialPayment.hide(binding.nestedScrollView)
                        binding.tutorialHistory.hide(binding.nestedScrollView)
                    }
                }
            }
            else -> Unit
        }
    }
}
