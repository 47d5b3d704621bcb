/*
 * Runs the PayPal integration management screen and turns view-model output into UI. Close, save
 * and disconnect clicks are wired once the view exists, and save runs through the view model's
 * error-handled launcher. Three LiveData sources feed updateUI and eventChannel feeds handleEvent,
 * which closes the screen, opens PAYPAL_SUPPORT_LINK, rebinds the switch or shows a dialog.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageEvent as ViewState
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.ManageState as Event
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.LegalEntityPaypalBinding
import app.ext.openCustomTab
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import app.ext.setOnSafeClick
import paypal.manage.callbacks.ViewClickHandler
import paypal.manage.callbacks.saveAccount
import app.legalentity.stripe.disconnectPayPalIntegration

@AndroidEntryPoint
class PayPalIntegrationManageFragment : Hilt_PayPalIntegrationManageFragment<LegalEntityPaypalBinding>() {
    val viewModel: PayPalIntegrationManageViewModel by viewModels()

    /**
     * Back does not close the screen directly. The view model sends LoadingState (close) when
     * formChanged is false, or IdleState (dialog) when it is true.
     */
    override val onBackPressedAction: () -> Unit = {
        viewModel.onPaymentLinkToggled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LegalEntityPaypalBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            btnClose.setOnSafeClick(ViewClickHandler(this@PayPalIntegrationManageFragment, 0))
            // Save stores the payment-link switch, then the screen closes (LoadingState).
            btnSave.setOnSafeClick { viewModel.launchWithErrorHandler({ saveAccount(viewModel) }, PostErrorState(viewModel)) }
            btnDisconnect.setOnSafeClick { disconnectPayPalIntegration(it) }
        }
        with(viewModel) {
            // stateLiveData, formLiveData and dialogLiveData all feed the same updateUI. Each
            // value is handled by its type, not by the source that posted it.
            observeLiveDataList(liveDataSources, ::updateUI)
            observeLiveData(eventChannel, ::handleEvent)
            // Errors on errorSubject, including failures of the view model's initial load, appear
            // as a throwable dialog.
            observeLiveData(errorSubject, ::showThrowableErrorDialog)
        }
    }

    private fun updateUI(event: ViewState?) {
        event ?: return
        // Only ToggleChanged and AccountIdChanged are handled. Because this when is a statement,
        // any other ViewState type does nothing.
        when (event) {
            is ViewState.ToggleChanged -> {
                withBinding(BindPaymentsDisabledMessage(event))
            }

            is ViewState.AccountIdChanged -> {
                withBinding(BindEmailText(event))
            }
        }
    }

    private fun handleEvent(state: Event?) {
        state ?: return
        // LoadingState closes the screen through finishIfLastDestination. ReadyState and
        // DisconnectedState both open the same link. Types not listed reach else and are ignored.
        when (state) {
            is Event.LoadingState -> finishIfLastDestination()

            is Event.ErrorState -> withBinding(ShowErrorDialogAction(state, this))

            is Event.ReadyState -> openCustomTab(PAYPAL_SUPPORT_LINK)

            is Event.DisconnectedState -> openCustomTab(PAYPAL_SUPPORT_LINK)

            is Event.ConnectionState -> withBinding(BindPaymentLinkSwitch(state, this))

            is Event.EmptyState -> {
                // Only confirming closes the screen; cancel just dismisses the dialog and leaves
                // the user here.
                MaterialAlertDialogBuilder(requireBaseContext(), R.style.DialogTheme)
                    .setTitle(R.string.stripe_paypal_empty_title)
                    .setMessage(R.string.stripe_paypal_empty_content)
                    .setPositiveButton(R.string.confirm_word) { _, _ ->
                        finishIfLastDestination()
                    }
                    .setNegativeButton(R.string.cancel_word) { _, _ ->
                        // Just close it
                    }
                    .show()
            }

            is Event.IdleState -> {
                // The roles are reversed from the EmptyState dialog: the negative button closes
                // the screen and the positive one only dismisses the dialog.
                MaterialAlertDialogBuilder(requireBaseContext(), R.style.DialogTheme)
                    .setMessage(R.string.stripe_paypal_oops)
                    .setNegativeButton(R.string.stripe_paypal_try_again) { _, _ ->
                        finishIfLastDestination()
                    }
                    .setPositiveButton(R.string.ok_word) { _, _ ->
                        // Just close it
                    }
                    .show()
            }
            else -> Unit
        }
    }

    private fun requireBaseContext() = requireNonNullContext()
}
