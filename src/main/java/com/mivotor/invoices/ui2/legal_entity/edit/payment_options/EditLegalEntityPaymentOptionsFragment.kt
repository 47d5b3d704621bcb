/*
 * Edits a legal entity's payment options by rendering view-model state and reacting to view-model
 * events. The view model exposes two streams: `liveDataSources` carries form state that `updateUI`
 * hands to binders, and `getActionFlow()` carries events that `handleEvent` turns into navigation,
 * a published result or a confirmation dialog. Each `onStart` refreshes the payment status, resets
 * the form state and starts loading the PayPal account. Back presses also go through the action
 * flow, so closing and the discard prompt are both handled in `handleEvent`.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.payment_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.shared_viewmodels.OnlinePaymentsStatusViewModel
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EditLegalEntityPaymentOptionsBinding
import app.ext.observeState
import app.ext.observeEvent
import paymentoptions.ErrorLogLambda
import paymentoptions.PaymentOptionsDialogClickListener
import paymentoptions.PaymentOptionsDialogPositiveClickListener
import paymentoptions.PaymentOptionsViewsBinder
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent as Event
import com.mivotor.invoices.ui2.legal_entity.edit.payment_options.PaymentOptionsEvent2 as ViewState

@AndroidEntryPoint
class EditLegalEntityPaymentOptionsFragment : Hilt_EditLegalEntityPaymentOptionsFragment<EditLegalEntityPaymentOptionsBinding>() {
    val viewModel: EditLegalEntityPaymentOptionsViewModel by viewModels()
    /**
     * Scoped to the activity, so the loaded status is shared with other fragments of the same
     * activity.
     */
    private val onlinePaymentsStatusViewModel by activityViewModels<OnlinePaymentsStatusViewModel>()

    // Asks for confirmation before leaving when the form has unsaved changes
    override val onBackPressedAction: () -> Unit = {
        if (viewModel.formChanged)
            viewModel.getActionFlow().value = Event.RetryEvent
        else
            viewModel.getActionFlow().value = Event.ClosedEvent
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The binding is inflated without the container, and `attachViews` runs on it before its
        // root is returned.
        return EditLegalEntityPaymentOptionsBinding.inflate(inflater).also(attachViews).root
    }

    override fun onStart() {
        super.onStart()
        // `handleEvent` answers this refresh by asking the shared status view model to load status
        // for this legal entity.
        viewModel.getActionFlow().value = Event.RefreshAccountEvent(viewModel.getLegalEntityId())
        // Rebuilds the form state with the first flag set to true and keeps `payByBank` and
        // `payLater`. If the current value is null or another ViewState subtype, the safe casts
        // yield null and both flags become false. For example, a current `PaymentOptionToggled`
        // becomes `PaymentOptionsChanged(true, false, false)`.
        viewModel.formLiveData.value.value =
            ViewState.PaymentOptionsChanged(
                true,
                (viewModel.formLiveData.value.value as ViewState.PaymentOptionsChanged?)?.payByBank ?: false,
                (viewModel.formLiveData.value.value as ViewState.PaymentOptionsChanged?)?.payLater ?: false,
            )
        // Failures in the account load go to `ErrorLogLambda` and are not rethrown here.
        viewModel.launchWithErrorHandler(LoadPayPalAccountCoroutine(viewModel), ErrorLogLambda)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding(PaymentOptionsViewsBinder(this))
        // Observers are registered only after the views binder has run, so the first state is
        // drawn on bound views.
        observeState(viewModel.liveDataSources, ::updateUI)
        observeEvent(viewModel.getActionFlow(), ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        // `PaymentOptionsChanged` redraws the online integrations, while `PaymentOptionToggled`
        // redraws only the PayPal section. Null and any other state are ignored.
        when (state) {
            is ViewState.PaymentOptionsChanged -> withBinding(OnlineIntegrationsBinder(state, this))
            is ViewState.PaymentOptionToggled -> withBinding(PayPalSectionBinder(state))
            else -> {}
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.RefreshAccountEvent -> {
                onlinePaymentsStatusViewModel.loadStatus(event.legalEntityId)
            }

            is Event.LegalEntityEvent -> {
                // The `Saved` result carries the id of the legal entity in the event.
                publishResult(EditPaymentOptionsResult(EditPaymentOptionsResult.Action.Saved(event.legalEntity.id)))
            }

            is Event.ClosedEvent -> {
                findNavController().popBackStack()
            }

            is Event.LoadAccountEvent -> {
                val bundle = Bundle()
                // Both navigation events pass the legal entity id under this same key.
                // `AccountLoadedEvent` also adds the PayPal account as a parcelable.
                bundle.putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                navigateTo(R.id.action_edit_legal_entity_payment_options_fragment_to_lookup_accounts, bundle)
            }

            is Event.AccountLoadedEvent -> {
                val bundle = Bundle()
                bundle.putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                bundle.putParcelable("Arguments.PAYPAL_ACCOUNT_OBJECT", event.payPalAccount)
                navigateTo(R.id.action_edit_legal_entity_payment_options_fragment_to_edit_legal_entity_account_holder_details, bundle)
            }

            is Event.SubmitDetailsEvent -> withBinding(FormFieldsBinder(event))
            is Event.RetryEvent -> {
                // Only reached when the form has changed. The Discard and Keep buttons delegate to
                // their listener classes.
                MaterialAlertDialogBuilder(requireHostContext(), 2132083105)
                    .setMessage(R.string.SettingsAreYouSure)
                    .setNegativeButton(R.string.Discard, PaymentOptionsDialogClickListener(this))
                    .setPositiveButton(R.string.Keep, PaymentOptionsDialogPositiveClickListener())
                    .show()
            }

            else -> {}
        }
    }
}
