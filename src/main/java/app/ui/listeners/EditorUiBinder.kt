/*
 * Wires screens to their click handlers and runs a few standalone actions, choosing by the
 * caseIndex fixed at construction. Cases 0 and 3 take a view binding and attach handlers built on
 * the same target. The constructor index of each handler picks which of its actions it will run,
 * so one handler class serves several screens. Case 1 turns an authorization flag into an auth
 * state request or an exception. Case 2 runs the estimate send flow, and case 4 sets the
 * onboarding number to 2. The fallback writes a postal code. Unlike the other dispatchers, invoke
 * returns Any? because case 1 hands back a value.
 */
package app.ui.listeners

import android.view.View
import app.auth2.AuthDependencies
import app.invoices.editcallbacks.DismissAddClientTutorial
import app.databinding.DetailFormBinding
import app.databinding.EditPaymentOptionsBinding
import app.di.AppUtils
import app.estimate.SendDocumentEstimateEvent as DocumentSendClicked
import app.ext.setOnSafeClick
import app.invoices.editcallbacks.DismissAddBusinessTutorial
import app.invoices.editcallbacks.DismissAddItemTutorial
import app.invoices.editcallbacks.DismissContinueTutorial
import app.invoices.editcallbacks.DismissPaymentInstructionsTutorial
import app.invoices.editcallbacks.FragmentActionLambda
import app.invoices.editcallbacks.ItemActionLambda
import app.invoices.legalentity.OwnerActionHandler
import utils.normalize
import app.ui.bindings2.ScreenBindingLambda
import app.ui.bindings2.ViewModelCallback
import app.ui.handlers.MultiActionLambda
import app.ui.handlers.ViewActionLambda
import app.ui.listeners2.TextChangeHandler
import app.ui.listeners2.ValueChangeHandler
import app.ui.listeners2.ViewSetupHandler
import app.invoices.editcallbacks.DismissPreviewTutorial
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.auth.AuthorizationException
import com.mivotor.invoices.ui.base.editor.edit_payment.options.EditPaymentOptionsBottomDialog
import com.mivotor.invoices.ui.main.estimate.EstimateDetailsFragment
import com.mivotor.invoices.ui.main.estimate.EstimateUiEvent
import com.mivotor.invoices.ui.main.estimate.SendWithoutEmailAction
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.onboarding.step_invoice_customization.OnboardingStepDraveDorFragment
import ui.listeners.EditActionDispatcher
import ui.listeners.ViewActionHandler

/** Shared callback; [caseIndex] selects which of the merged actions runs on [target]. */
class EditorUiBinder(
    val target: Any?,
    val caseIndex: Int,
) : Function1<Any?, Any?> {
    /**
     * The when expression is the return value. Only case 1 yields something other than Unit,
     * namely the result of createAuthStateSingle.
     */
    override fun invoke(p1: Any?): Any? = when (caseIndex) {
        0 -> {
            // Each payment option view gets a different handler class, all built with index 0.
            // Index 0 in each of those classes selects its own PaymentMethodType, for example
            // CheckClickHandler picks CHECK.
            val binding = p1 as EditPaymentOptionsBinding
            setOnSafeClick(
                binding.tvPayPal,
                OptionClickHandler(target as EditPaymentOptionsBottomDialog, 0)
            )
            setOnSafeClick(
                binding.tvCheck,
                CheckClickHandler(target as EditPaymentOptionsBottomDialog, 0)
            )
            setOnSafeClick(
                binding.tvBankAccount,
                BankAccountClickHandler(target as EditPaymentOptionsBottomDialog, 0)
            )
            setOnSafeClick(
                binding.tvCard,
                CardClickHandler(target as EditPaymentOptionsBottomDialog, 0)
            )
            setOnSafeClick(
                binding.tvOther,
                OtherClickHandler(target as EditPaymentOptionsBottomDialog, 0)
            )
            Unit
        }

        1 -> {
            val authorized = p1 as Boolean
            // A false flag throws before any auth state is requested. For true, the caller gets
            // the createAuthStateSingle result as the invoke result.
            if (!authorized) throw AuthorizationException("User not authorized")
            (target as AuthDependencies).getAuthState.createAuthStateSingle()
        }

        2 -> {
            val viewModel = (target as EstimateDetailsFragment).viewModel
            // The send click is recorded before the estimate is checked, so it is logged even when
            // no estimate is loaded.
            viewModel.analyticsCore.sendEvent(
                "documentDetails_send_clicked",
                DocumentSendClicked(),
            )
            // The variable is a var so the invalid-email path can clear it to null, which skips
            // the validation step below.
            var estimate: Estimate? = viewModel.estimate
            if (estimate != null) {
                val client: DocumentClient? = estimate.documentClient
                // A present client with an email that AppUtils.isValidEmail rejects opens the
                // confirm dialog with SendWithoutEmailAction. An estimate with no client skips the
                // dialog and goes straight to validation.
                if (client != null && !AppUtils.isValidEmail(client.email)) {
                    viewModel.showConfirmDialog(
                        viewModel.ctx.getString(R.string.text_error_client_no_email),
                        viewModel.ctx.getString(R.string.text_edit),
                        SendWithoutEmailAction(viewModel, estimate),
                    )
                    // Nulling the estimate here means no preview is built during this click once
                    // the dialog is shown.
                    estimate = null
                }
                if (estimate != null) {
                    // A null result from validateItems posts no event. Otherwise, its result goes
                    // to buildMessagePreview with an empty string as the second argument, and the
                    // preview is posted as PreviewReadyEvent.
                    viewModel.validateItems(estimate)?.let {
                        viewModel.events.setValue(EstimateUiEvent.PreviewReadyEvent(viewModel.buildMessagePreview(it, "")))
                    }
                }
            }
            // This check runs whether or not an estimate was loaded. Only step 7 of an active
            // tutorial is advanced by this tap; at any other step, or with the tutorial off, it
            // stays put.
            if (viewModel.tutorial.isOn && viewModel.tutorial.step == 7) {
                viewModel.advanceTutorial()
            }
            Unit
        }

        3 -> {
            // In the invoice edit form, several handler pairs in this document resolve as follows:
            // btnAddClient to addClient, btnAddItem to addItem, and btnClose to close. vDiscount
            // opens the discount editor and vShipping opens the shipping editor.
            val binding = p1 as DetailFormBinding
            setOnSafeClick(
                binding.btnManageOnlineStatus,
                ScreenBindingLambda(target as EditInvoiceFragment, 4)
            )
            setOnSafeClick(
                binding.btnGeneral,
                OwnerActionHandler(target as EditInvoiceFragment, 1)
            )
            setOnSafeClick(
                binding.btnPreview,
                FragmentActionLambda(target as EditInvoiceFragment, 0)
            )
            setOnSafeClick(
                binding.btnClient,
                ItemActionLambda(target as EditInvoiceFragment, 0)
            )
            setOnSafeClick(
                binding.btnAddClient,
                OptionClickHandler(target as EditInvoiceFragment, 2)
            )
            setOnSafeClick(
                binding.btnAddItem,
                CheckClickHandler(target as EditInvoiceFragment, 1)
            )
            setOnSafeClick(
                binding.btnClose,
                BankAccountClickHandler(target as EditInvoiceFragment, 2)
            )
            setOnSafeClick(
                binding.vDiscount,
                CardClickHandler(target as EditInvoiceFragment, 2)
            )
            setOnSafeClick(
                binding.vShipping,
                OtherClickHandler(target as EditInvoiceFragment, 2)
            )
            setOnSafeClick(
                binding.btnPaymentInstructions,
                ViewActionHandler(target as EditInvoiceFragment, 4)
            )
            setOnSafeClick(
                binding.btnSave,
                ViewModelCallback(target as EditInvoiceFragment, 3)
            )
            setOnSafeClick(
                binding.vTax,
                EditActionDispatcher(target as EditInvoiceFragment, 3)
            )
            setOnSafeClick(
                binding.btnAddCompany,
                ValueChangeHandler(target as EditInvoiceFragment, 2)
            )
            // btnAddCompany and btnCompany get the same handler class and index, so both run the
            // same action.
            setOnSafeClick(
                binding.btnCompany,
                ValueChangeHandler(target as EditInvoiceFragment, 2)
            )
            setOnSafeClick(
                binding.btnAddPhoto,
                ViewActionLambda(target as EditInvoiceFragment, 2)
            )
            // editRow uses a text watcher rather than setOnSafeClick. TextChangeHandler also
            // receives the binding.
            binding.editRow.addTextChangedAction(TextChangeHandler(binding, target as EditInvoiceFragment, 1))
            setOnSafeClick(
                binding.btnDelete,
                MultiActionLambda(target as EditInvoiceFragment, 4)
            )
            setOnSafeClick(
                binding.btnContinue,
                ViewSetupHandler(target as EditInvoiceFragment, 3)
            )
            // The tutorial hint handlers take the binding as well as the fragment, unlike the
            // indexed handlers above.
            setOnSafeClick(
                binding.tutorialHintBusiness,
                DismissAddBusinessTutorial(target as EditInvoiceFragment, binding)
            )
            setOnSafeClick(
                binding.tutorialHintClient,
                DismissAddClientTutorial(target as EditInvoiceFragment, binding)
            )
            setOnSafeClick(
                binding.tutorialHintItem,
                DismissAddItemTutorial(target as EditInvoiceFragment, binding)
            )
            setOnSafeClick(
                binding.tutorialHintInstructions,
                DismissPaymentInstructionsTutorial(target as EditInvoiceFragment, binding)
            )
            setOnSafeClick(
                binding.tutorialHintPreview,
                DismissPreviewTutorial(target as EditInvoiceFragment, binding)
            )
            setOnSafeClick(
                binding.tutorialHintContinue,
                DismissContinueTutorial(target as EditInvoiceFragment, binding)
            )
            Unit
        }

        4 -> {
            val it = p1 as View
            // As with the card and other handlers' case 3, only an inactive view triggers the
            // update. Here the number is 2, where those use 0 and 1.
            if (!it.isActivated) {
                (target as OnboardingStepDraveDorFragment).viewModel.updateNumber(2)
            }
            Unit
        }

        else -> {
            (p1 as Address).postalCode = (target as String?)?.normalize()
            // The fallback normalizes target as a nullable string into postalCode and returns Unit
            // like the other non-auth cases.
            Unit
        }
    }
}
