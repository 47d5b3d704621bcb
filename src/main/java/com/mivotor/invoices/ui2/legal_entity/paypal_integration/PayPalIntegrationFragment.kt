/*
 * Shows the PayPal integration screen: it inflates the binding, wires the close and learn-more
 * buttons, and asks the view model to check the PayPal account each time the fragment starts. The
 * fragment watches two streams from the view model. The state list is rendered only for
 * PayPalIntegrationResult, through LoadingStateRenderer. The event stream drives navigation,
 * custom tabs, error dialogs and moving to the next destination with the legal entity ID and
 * account.
 */
package com.mivotor.invoices.ui2.legal_entity.paypal_integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PayPalIntegrationBinding
import app.ext.setOnSafeClick
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationEvent as Event
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.PayPalIntegrationState as ViewState
import app.ext.openCustomTab
import app.ext.observeLiveData
import app.viewmodel.observeLiveDataList

@AndroidEntryPoint
class PayPalIntegrationFragment : Hilt_PayPalIntegrationFragment<PayPalIntegrationBinding>() {
    /**
     * Returns the lambda stored in attachViewsAction, and onViewCreated invokes it, so the close
     * listener is set once the view exists.
     */
    fun bindingAction(): () -> Unit = attachViewsAction

    val viewModel by viewModels<PayPalIntegrationViewModel>()

    val attachViewsAction: () -> Unit = {
        withBinding {
            close.apply {
                setOnClickListener {
                    requireActivity().onBackPressed()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The new binding is passed to attachViews before its root becomes this fragment's view.
        return PayPalIntegrationBinding.inflate(inflater).also(attachViews).root
    }

    override fun onStart() {
        super.onStart()
        // This runs on every onStart, so coming back to this screen checks the account again.
        viewModel.checkPayPalAccount()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindingAction()()
        withBinding {
            learnMore.setOnSafeClick {
                viewModel.onLearnMoreClicked()
            }
        }
        observeLiveDataList(viewModel.stateLiveDataList, ::updateUI)
        observeLiveData(viewModel.events, ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        // Any other state, including null, leaves the views as they are.
        when (state) {
            is ViewState.PayPalIntegrationResult -> {
                withBinding(LoadingStateRenderer(state))
            }

            else -> {}
        }
    }

    private fun handleEvent(event: Event?) {
        when (event) {
            is Event.CloseEvent -> {
                findNavController().navigateUp()
            }
            is Event.ClearEvent, is Event.OpenUrlEvent -> {
                // ClearEvent carries no URL, so it opens the fixed PayPal feature page, while
                // OpenUrlEvent opens its own url.
                openCustomTab(
                    if (event is Event.OpenUrlEvent) {
                        event.url
                    } else {
                        "https://app.example/features/accept-online-payments/paypal"
                    }
                )
            }
            is Event.ErrorDialogEvent -> {
                withBinding(ErrorDialogRenderer(this, event))
            }
            is Event.ErrorEvent -> {
                // The error's localized message appears under the fixed message, and since the
                // dialog is not cancelable, only a button closes it.
                val builder = AlertBuilder(requireNonNullContext()).apply {
                    messageResId = 2132018208
                    secondaryText = event.error.localizedMessage
                    cancelable = false
                    linkifyText = false
                    setPrimaryButtonRes({ }, 2132018484)
                    // The secondary button calls startOnboarding again after the error, without
                    // leaving the screen.
                    setSecondaryButtonRes({ viewModel.startOnboarding() }, 2132017973)
                }
                builder.build().show(childFragmentManager, "system_dialog")
            }
            is Event.AccountLoadedEvent -> {
                // The destination receives the legal entity ID and the account under these two
                // keys.
                val passingBundle = Bundle().apply {
                    putString("Arguments.LEGAL_ENTITY_ID", event.legalEntityId)
                    putParcelable("Arguments.PAYPAL_ACCOUNT_OBJECT", event.account)
                }
                findNavController().navigate(2131361983, passingBundle)
            }
            // A null event does nothing.
            null -> {}
        }
    }
}
