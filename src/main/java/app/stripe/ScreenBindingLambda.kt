/*
 * Wires up one of four screens from its binding or view: variant 0 sets the Stripe integration
 * buttons, 1 configures the estimate preview web view and its buttons, 2 handles a color tap in
 * onboarding, and any other value sends a dismiss action for client selection. The fragment and
 * the argument must match the variant, since both are cast without checks and a mismatch throws
 * ClassCastException.
 */
package app.stripe

import android.view.View
import app.databinding.EstimatePreviewBinding
import app.databinding.StripeIntegrationBinding
import app.estimate.EstimateFragmentClickLambda
import app.estimate.PreviewWebViewClient
import app.ext.resolveThemeResourceId
import app.ext.setOnSafeClick
import app.ui.bindings2.PrintClickLambda
import app.ui.listeners.OtherClickHandler as DeleteClickLambda
import app.ui.listeners.BankAccountClickHandler as HistoryHintClickLambda
import app.ui.listeners.MakeInvoiceClickLambda
import app.ui.listeners.EditorUiBinder as SendClickLambda
import app.ui.listeners.OptionClickHandler as SendHintClickLambda
import com.mivotor.invoices.ui.base.BaseFragment
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import com.mivotor.invoices.ui2.select_client.SelectClientAction
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import invoice.ui.handlers.ViewClickHandler as BackOrDuplicateClickLambda
import invoice.ui.handlers.ActionClickHandler as ConnectOrPreviewClickLambda

// Shared binding lambda; `variant` selects which screen's setup runs.
class ScreenBindingLambda(
    val fragment: BindingBaseFragment<*>,
    val variant: Int,
) : (Any?) -> Unit {
    /**
     * o is the binding for variants 0 and 1, a View for variant 2, and ignored for every other
     * value.
     */
    override operator fun invoke(o: Any?) {
        when (variant) {
            0 -> {
                val screenBinding = o as StripeIntegrationBinding
                val stripeFragment = fragment as StripeIntegrationFragment
                screenBinding.btnBack.setOnSafeClick(BackOrDuplicateClickLambda(stripeFragment, 1))
                screenBinding.btnConnect.setOnSafeClick(ConnectOrPreviewClickLambda(stripeFragment, 1))
            }
            1 -> {
                val binding = o as EstimatePreviewBinding
                val estimateFragment = fragment as EstimateDetailsFragment
                BaseFragment.setStatusBarColor(estimateFragment, 2130968670.resolveThemeResourceId(estimateFragment.requireNonNullContext()))
                val wvEstimate = binding.wvEstimate
                val settings = wvEstimate.settings
                // Overview mode together with a wide viewport lays the page out at its own width
                // and zooms out to fit the screen, while zoom controls stay hidden.
                settings.loadWithOverviewMode = true
                settings.useWideViewPort = true
                settings.displayZoomControls = false
                // A scale of 0 leaves the initial zoom to the WebView's default, which with the
                // settings above fits the content to the width.
                wvEstimate.setInitialScale(0)
                wvEstimate.webViewClient = PreviewWebViewClient(binding)
                binding.btnMakeInvoice.setOnSafeClick(MakeInvoiceClickLambda(estimateFragment, 1))
                binding.btnDelete.setOnSafeClick(DeleteClickLambda(estimateFragment, 1))
                // Unlike the other buttons, send builds a new SendClickLambda on every click and
                // calls it with the clicked view.
                binding.btnSend.setOnSafeClick { SendClickLambda(estimateFragment, 2)(it) }
                binding.btnShare.setOnSafeClick(EstimateFragmentClickLambda(estimateFragment, 0))
                binding.btnPrint.setOnSafeClick(PrintClickLambda(estimateFragment, 1))
                binding.btnDuplicate.setOnSafeClick(BackOrDuplicateClickLambda(estimateFragment, 2))
                binding.btnPreview.setOnSafeClick(ConnectOrPreviewClickLambda(estimateFragment, 2))
                binding.tutorialHintSendAction.setOnSafeClick(SendHintClickLambda(estimateFragment, 1))
                binding.tutorialHintHistory.setOnSafeClick(HistoryHintClickLambda(estimateFragment, 1))
            }
            2 -> {
                val view = o as View
                // Only a tap on a view that is not yet activated changes the color; tapping an
                // already activated view does nothing.
                if (!view.isActivated) {
                    val onboardingFragment = fragment as OnboardingStepDraveDorFragment
                    // Falls back to "#007AFF" when colorMap has no entry for the key.
                    onboardingFragment.viewModel.selectColor(onboardingFragment.colorMap.getOrDefault(2131100796, "#007AFF"))
                }
            }
            else -> {
                (fragment as SelectClientFragment).viewModel.actionChannel.setValue(SelectClientAction.DismissAction)
            }
        }
    }
}
