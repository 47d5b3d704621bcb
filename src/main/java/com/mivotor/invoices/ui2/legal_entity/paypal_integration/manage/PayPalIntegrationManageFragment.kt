package com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage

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
import app.databinding.LegalEntityStripeBinding
import app.ext.openCustomTab
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList
import setup.ViewSetupAction

/**
 * Screen for managing the linked PayPal account; state comes from the view model's live data,
 * one-shot reactions from its event channel.
 */
@AndroidEntryPoint
class PayPalIntegrationManageFragment : BindingBaseFragment<LegalEntityStripeBinding>() {
    val viewModel: PayPalIntegrationManageViewModel by viewModels()

    /**
     * Back is routed through the view model, so leaving depends on whether the form changed:
     * unchanged closes, changed asks first.
     */
    override val backAction: () -> Unit = {
        viewModel.onPaymentLinkToggled()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = LegalEntityStripeBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding(ViewSetupAction(this, 4))
        with(viewModel) {
            observeLiveDataList(liveDataSources, ::updateUI)
            observeLiveData(eventChannel, ::handleEvent)
            observeLiveData(errorSubject, ::showThrowableErrorDialog)
        }
    }

    private fun updateUI(event: ViewState?) {
        // Null values from the observed live data are ignored rather than clearing the views.
        event ?: return
        when (event) {
            is ViewState.ToggleChanged -> {
                withBinding {
                    // Disabled accounts show only the status text; the switch is hidden so it
                    // cannot be toggled.
                    statusInfo.isVisible = event.state.disabled
                    linkSwitch.isVisible = !event.state.disabled
                    // The switch reads as on while a connection is still in progress, not only
                    // once it is active.
                    linkSwitch.isChecked = event.state.active || event.state.inProgress
                    btnRefresh.isVisible = event.state.pending
                    // Disconnect is offered only for an active account that is not pending;
                    // pending shows refresh instead.
                    btnDisconnect.isVisible = event.state.active && !event.state.pending
                    btnTryAgain.isVisible = false
                }
            }

            is ViewState.AccountIdChanged -> {
                withBinding {
                    statusInfo.text = event.state
                }
            }
        }
    }

    private fun handleEvent(state: Event?) {
        // Null events are ignored.
        state ?: return
        when (state) {
            is Event.LoadingState -> finishIfLastDestination()

            is Event.ErrorState -> withBinding {
                showErrorDialog(state.message, state.title, null, null, false)
            }

            is Event.ReadyState -> openCustomTab(PAYPAL_SUPPORT_LINK)

            is Event.DisconnectedState -> openCustomTab(PAYPAL_SUPPORT_LINK)

            is Event.ConnectionState -> withBinding {
                showErrorDialog(
                    state.message,
                    LEString(R.string.stripe_error_title),
                    LEString(R.string.stripe_error_open),
                    errorCancelText = LEString(R.string.stripe_error_disconnect),
                    withTryAgain = false
                ) {
                    openCustomTab(PAYPAL_SUPPORT_LINK)
                }.setNegativeButton(LEString(R.string.stripe_error_disconnect)) { _, _ ->
                    // Do nothing
                }.show()
            }

            is Event.EmptyState -> {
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
}
