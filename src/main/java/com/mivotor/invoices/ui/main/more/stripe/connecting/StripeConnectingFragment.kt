/*
 * Hosts the Stripe onboarding web page and reacts to the connecting view model. Once the view
 * exists, it observes the view model's state list for the loading indicator and its event flow for
 * page loads and navigation. It then sets up the WebView with JavaScript and an
 * OnboardingWebViewClient bound to this fragment. Back presses go back through the web history
 * first and ask about leaving only when there is no page to return to.
 */
package com.mivotor.invoices.ui.main.more.stripe.connecting

import androidx.navigation.fragment.findNavController
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.simple.invoice.maker.R
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import databinding.StripeConnectingBinding
import app.ext.observeAll
import app.ext.observeEvent
import javax.inject.Inject
import payments.StripeRepository
import stripeconnecting.Event
import stripeconnecting.ViewState

@AndroidEntryPoint
class StripeConnectingFragment : Hilt_StripeConnectingFragment<StripeConnectingBinding>() {

    @Inject
    lateinit var stripeRepository: StripeRepository

    private val viewModel by viewModels<StripeConnectingViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        StripeConnectingBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.let {
            observeAll(it.stateLiveDataList, ::updateUI)
            observeEvent(it.getEventFlow(), ::handleEvent)
        }
        ui {
            with(wvOnboarding) {
                webViewClient = OnboardingWebViewClient(this@StripeConnectingFragment)
                settings.javaScriptEnabled = true
                settings.javaScriptCanOpenWindowsAutomatically = true
            }
        }
    }

    fun onBackPressed() {
        // goBack returns Unit, so the elvis branch runs only when there is no binding or no page
        // to go back to; "keep connecting" just dismisses the dialog, while "leave" pops the back
        // stack.
        binding?.wvOnboarding?.takeIf { binding?.wvOnboarding?.canGoBack() == true }?.goBack()
            ?: MaterialAlertDialogBuilder(requireContext(), R.style.DiscardDialogTheme)
                .setMessage(R.string.text_stripe_leave_onboarding)
                .setPositiveButton(R.string.text_keep_connecting) { dialog, _ ->
                    dialog.dismiss()
                }.setNegativeButton(R.string.text_leave) { _, _ ->
                    navigateUp()
                }.show()
    }

    private fun updateUI(state: ViewState) {
        // Only Loading states drive the indicator; any other ViewState is ignored here.
        if (state is ViewState.Loading) {
            binding?.loadingView?.isVisible = state.isLoading
        }
    }

    /**
     * LoadUrl shows the onboarding page in the WebView, Connected moves to the connected screen
     * and Finish pops back.
     */
    private fun handleEvent(event: Event) = when (event) {
        is Event.LoadUrl -> binding?.wvOnboarding?.loadUrl(event.url)
        is Event.Connected -> navigate(R.id.action_stripe_connecting_to_stripe_connected)
        is Event.Finish -> navigateUp()
        is Event.Failed -> {
            // Both views are hidden first, so the non-cancelable dialog sits over an empty screen,
            // and its Okay button leaves by popping back.
            binding?.loadingView?.isVisible = false
            binding?.wvOnboarding?.isVisible = false
            MaterialAlertDialogBuilder(requireContext(), R.style.DiscardDialogTheme)
                .setMessage(R.string.text_stripe_unable_to_connect)
                .setCancelable(false)
                .setNegativeButton(R.string.text_help_center) { _, _ ->
                }.setPositiveButton(R.string.text_okay) { _, _ ->
                    navigateUp()
                }.show()
        }
    }

    /**
     * Sends the base fragment's back handling to onBackPressed.
     */
    override val onBackPressedAction: () -> Unit = { onBackPressed() }

    val connectingViewModel get() = viewModel

    private fun navigate(actionId: Int) = findNavController().navigate(actionId)

    private fun navigateUp() = findNavController().navigateUp()
}
