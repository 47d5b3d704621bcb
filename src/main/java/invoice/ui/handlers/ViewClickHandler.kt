/*
 * Click callback shared by several screens, with caseIndex choosing the behaviour. The fragment is
 * cast to the type that each case expects. The clicked item is a View in case 3 and a Client in
 * the last case, and both casts throw on a mismatch. The cases cover closing the share editor,
 * resetting payment-integration events, duplicating an estimate, choosing an onboarding colour,
 * continuing onboarding, and adding a contact as a client.
 */
package invoice.ui.handlers

import android.view.View
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.MessagePreview
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import com.mivotor.invoices.ui.base.editor.share_preview.EditShareFragment
import com.mivotor.invoices.ui.base.editor.share_preview.PreviewShareEvent
import com.mivotor.invoices.ui.main.estimate.PreviewSendAction as DuplicateEstimateAction
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationFragment
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.UiEvent
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import com.mivotor.invoices.ui2.onboarding.step_product_description.OnboardingStepProductDescriptionFragment
import com.mivotor.invoices.ui2.select_client.ClientLoadErrorHandler
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import app.estimate.EstimateDocumentEventLambdaA
import app.onboarding.productdescription.ProductDescriptionContinueAction
import app.viewmodel.RxViewModel.Companion.subscribeObservable
import app.settings.lambdas.MultiActionLambda
import ids.IdGenerator

class ViewClickHandler(
    private val fragment: BindingBaseFragment<*>,
    private val caseIndex: Int
) : Function1<Any, Unit> {

    override fun invoke(item: Any) {
        when (caseIndex) {
            0 -> {
                val viewModel = (fragment as EditShareFragment).viewModel
                // This compares the current preview with the copy stored at the last save. If
                // nothing was saved and there is no preview, both are null, so this is treated as
                // unchanged.
                val isInitialPreview: Boolean = viewModel.savedStateHandle.get<MessagePreview>("Editor.MESSAGE_PREVIEW_EXTRA") == viewModel.preview
                if (isInitialPreview) {
                    viewModel.events.setValue(PreviewShareEvent.Dismiss)
                } else if (!isInitialPreview) {
                    // Cancel makes SharePreviewEventHandler show the revert confirmation dialog.
                    viewModel.events.setValue(PreviewShareEvent.Cancel)
                }
            }

            1 -> {
                val viewModel = (fragment as StripeIntegrationFragment).viewModel
                viewModel.events.setValue(UiEvent.Idle)
            }

            2 -> {
                val viewModel = (fragment as EstimateDetailsFragment).viewModel
                viewModel.analyticsCore.sendEvent("documentDetails_duplicate_clicked") { EstimateDocumentEventLambdaA(this) }
                viewModel.launch(DuplicateEstimateAction(viewModel))
                // The tutorial advances only when it is on and at step 7.
                if (viewModel.tutorial.isOn && viewModel.tutorial.step == 7) {
                    viewModel.advanceTutorial()
                }
            }

            3 -> {
                val view = item as View
                // Same colour selection as ActionClickHandler's last case, but with a different
                // fixed key. "#007AFF" is the fallback.
                if (!view.isActivated) {
                    val fragment = fragment as OnboardingStepDraveDorFragment
                    fragment.viewModel.selectColor(fragment.colorMap.getOrDefault(2131100794, "#007AFF"))
                }
            }

            4 -> {
                val viewModel = (fragment as OnboardingStepProductDescriptionFragment).viewModel
                viewModel.launch { ProductDescriptionContinueAction(viewModel).run() }
            }

            else -> {
                val client = item as Client
                val viewModel = (fragment as SelectClientFragment).viewModel
                viewModel.analyticsCore.sendEvent("document_clientsList_addFromContacts_clicked") { MultiActionLambda(viewModel, 3)(this) }
                // The contact is saved as a new client with a fresh id and the current time in
                // milliseconds, and it is no longer marked as from the contact book.
                val copiedClient = client.copy(
                    id = IdGenerator.newId(),
                    createdAt = System.currentTimeMillis(),
                    fromContactBook = false
                )
                viewModel.subscribeObservable(
                    viewModel.saveClientRx.save(copiedClient)
                ) { saved, error -> error?.let { ClientLoadErrorHandler(viewModel)(saved, it) } }
            }
        }
    }
}
