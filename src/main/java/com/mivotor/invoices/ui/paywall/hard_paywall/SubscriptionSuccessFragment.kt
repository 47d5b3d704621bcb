/*
 * Shows the success screen after a subscription and listens to the paywall view model's events,
 * moving to the main navigation graph when NavigateToMain arrives.
 */
package com.mivotor.invoices.ui.paywall.hard_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.simple.invoice.maker.R
import dagger.hilt.android.AndroidEntryPoint
import databinding.SubscriptionSuccessBinding
import app.ext.observe
import paywall.OnBackPressedHandler

@AndroidEntryPoint

class SubscriptionSuccessFragment :
    Hilt_SubscriptionSuccessFragment<SubscriptionSuccessBinding>() {

    // Shared with the other paywall screens through the paywall navigation graph
    private val viewModel by hiltNavGraphViewModels<HardPaywallViewModel>(R.id.paywallNav)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = SubscriptionSuccessBinding.inflate(inflater).also(attachViews).root

    /**
     * Back presses are routed to OnBackPressedHandler, and observation of events starts here, once
     * the view has been created.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setOnBackPressed(OnBackPressedHandler(this))
        observe(viewModel.events, ::handleEvent)
    }

    /**
     * Only NavigateToMain causes navigation; Dismiss, Completed and any other event fall into the
     * else branch and are ignored here.
     */
    private fun handleEvent(event: Event) = when (event) {
        is Event.NavigateToMain -> {
            navigate(R.id.action_global_main_navigation)
        }
        else -> Unit
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
