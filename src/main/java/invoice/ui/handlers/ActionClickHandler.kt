/*
 * Handles a view click for several screens, and caseIndex selects which one. The fragment must be
 * the type that its case casts to, or the cast throws. Case 0 saves the share preview, case 1
 * continues the payment-provider integration, case 2 opens an estimate preview, and the remaining
 * case picks an onboarding colour.
 */
package invoice.ui.handlers

import android.view.View
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareState
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationState
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import app.estimate.EstimateDocumentEventLambdaC

class ActionClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val caseIndex: Int
) : Function1<View, Unit> {

    override fun invoke(view: View) {
        when (caseIndex) {
            // The saved copy becomes the baseline. ViewClickHandler compares the current preview
            // against it on close, and RevertPreviewListener restores from it.
            0 -> {
                val viewModel = (fragment as EditShareFragment).viewModel
                viewModel.analyticsCore.sendEvent("previewEditShare_save_clicked") { put(viewModel.docType, "document") }
                viewModel.savedStateHandle.set(
                    "Editor.MESSAGE_PREVIEW_EXTRA",
                    viewModel.preview?.copy()
                )
                // The summary is rebuilt only when a preview exists, but Dismiss is sent either
                // way.
                viewModel.preview?.let {
                    viewModel.summaryLiveData.setValue(PreviewShareState.SummaryState(viewModel.buildShareText(it)))
                }
                viewModel.events.setValue(PreviewShareEvent.Dismiss)
            }

            1 -> {
                val viewModel = (fragment as StripeIntegrationFragment).viewModel
                // The verified state is set before the onboarding URL load starts.
                viewModel.viewState.setValue(StripeIntegrationState.StripeIntegrationVerified(true, R.string.message_stripe_integration_continue))
                viewModel.loadOnboardingUrl()
            }

            2 -> {
                val viewModel = (fragment as EstimateDetailsFragment).viewModel
                viewModel.analyticsCore.sendEvent("documentDetails_preview_clicked") { EstimateDocumentEventLambdaC(this) }
                val estimate = viewModel.estimate
                // The preview event fires only when both the estimate and its id are present;
                // otherwise the click does nothing beyond analytics.
                if (estimate != null) {
                    val id = estimate.id
                    if (id != null) {
                        viewModel.events.setValue(EstimateUiEvent.ShowEstimatePreview(id))
                    }
                }
            }

            else -> {
                // Clicking an already activated colour swatch does nothing. "#007AFF" is used when
                // the colour map lacks the fixed key.
                if (!view.isActivated) {
                    val fragment = fragment as OnboardingStepDraveDorFragment
                    fragment.viewModel.selectColor(fragment.colorMap.getOrDefault(2131100795, "#007AFF"))
                }
            }
        }
    }
}
