/*
 * Hosts the Stripe integration screen. It inflates the binding, applies the click and screen
 * binding lambdas, and then observes the view model's state list and its single-delivery events.
 * Only the StripeIntegrationVerified state changes the view. Events drive back navigation, URL
 * loading, error dialogs and the move to the legal entity screen. View work is written as function
 * objects handed to withBinding.
 */
package com.mivotor.invoices.ui2.legal_entity.stripe_integration

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.databinding.StripeIntegrationBinding
import app.compose.dialog.NavControllerProvider.findNavController
import app.settings.lambdas.FragmentClickLambda
import app.stripe.ScreenBindingLambda
import app.stripe.StripeNavigateLambda
import app.viewmodel.observeLiveData
import app.viewmodel.observeLiveDataList
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.base.AlertBuilder
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.StripeIntegrationState as ViewState
import com.mivotor.invoices.ui2.legal_entity.stripe_integration.UiEvent as Event

@AndroidEntryPoint
class StripeIntegrationFragment : Hilt_StripeIntegrationFragment<StripeIntegrationBinding>() {

    val viewModel: StripeIntegrationViewModel by viewModels()

    /**
     * The lambda runs again on each back press, so the handler acts on whatever binding is current
     * at that time.
     */
    override val onBackPressedAction: () -> Unit = { withBinding(WebViewBackHandler(this)) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The inflated binding goes to attachViews before its root view is returned.
        return StripeIntegrationBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withBinding { FragmentClickLambda(this@StripeIntegrationFragment, 1)(this) }
        withBinding(ScreenBindingLambda(this, 0))
        withBinding { FragmentClickLambda(this@StripeIntegrationFragment, 1)(this) }

        val model = viewModel
        observeLiveDataList(model.viewStates, ::updateUI)
        // Events come from a single-delivery live data, so each is handled once, unlike the replayed state.
        observeLiveData(model.events, ::handleEvent)
    }

    private fun updateUI(state: ViewState?) {
        // Any other state, including null, leaves the view unchanged.
        if (state is ViewState.StripeIntegrationVerified) {
            withBinding(LoadingStateAction(state))
        }
    }

    private fun handleEvent(uiEvent: Event?) {
        // Idle pops this screen off the back stack. Null and any unlisted event fall through to
        // else and do nothing.
        when (uiEvent) {
            is Event.Idle -> findNavController(this).popBackStack()
            is Event.UrlLoadedEvent -> withBinding(LoadUrlAction(uiEvent))
            is Event.LoadFailedEvent -> withBinding(ShowErrorDialogAction(this, uiEvent))
            is Event.ErrorEvent -> {
                // Unlike LoadFailedEvent, this dialog is built inline, so its retry button calls
                // checkIntegrationStatus on the view model directly.
                AlertBuilder(requireNonNullContext()).apply {
                    messageResId = R.string.common_message_generic_error
                    linkifyText = false
                    cancelable = false
                    secondaryText = uiEvent.error.localizedMessage
                    setPrimaryButtonRes({ viewModel.checkIntegrationStatus() }, R.string.common_action_retry)
                    setSecondaryButtonRes(StripeNavigateLambda(this@StripeIntegrationFragment), R.string.button_cancel)
                }.build().show(childFragmentManager, "system_dialog")
            }
            is Event.OnboardingCompletedEvent -> {
                // The legal entity id goes under the same argument key that the PayPal manage
                // loader reads.
                Bundle().apply {
                    putString("Arguments.LEGAL_ENTITY_ID", uiEvent.legalEntityId)
                }.also {
                    navigateTo(R.id.legal_entityFragment, it)
                }
            }
            else -> Unit
        }
    }
}
