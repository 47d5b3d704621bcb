/*
 * Shows a paywall screen whose view model supplies price texts and events. Once the view exists,
 * the fragment sends a ScreenConfig action, forwards each price-text state through sendAction, and
 * closes the screen when a CloseEvent arrives, including the one onCloseClicked writes into the
 * view model.
 */
package com.mivotor.invoices.ui.paywall.monthly_trial_soft_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.mivotor.invoices.ui.base.binding.BindingBaseFragment

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentMonthlyTrialSoftPaywallBinding

import app.ext.observeEvent
import app.ext.observeState
import paywall.PaywallEvent as Event

@AndroidEntryPoint
@Deprecated("")
class MonthlyTrialSoftPaywallFragment :
    Hilt_MonthlyTrialSoftPaywallFragment<FragmentMonthlyTrialSoftPaywallBinding>() {
    /**
     * viewModels() scopes this view model to the fragment, so it lasts across configuration
     * changes.
     */
    val viewModel: MonthlyTrialSoftPaywallViewModel by  viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMonthlyTrialSoftPaywallBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This is called before either observer starts, so ScreenConfig is sent ahead of any state
        // that handleUI forwards.
        sendAction(ScreenConfig(this))
        observeEvent(viewModel.events, ::handleEvent)
        observeState(viewModel.priceTexts, ::handleUI)
    }

    private fun handleEvent(event: Event) {
        // Other event types are ignored.
        if (event is Event.CloseEvent) {
            closeScreen(this)
        }
    }

    private fun handleUI(state: ViewState) {
        sendAction(ViewStateAction(state))
    }

    // Reports the close tap, then emits the close event handled in handleEvent.
    fun onCloseClicked() {
        viewModel.analytics.logEvent("paywall_close_clicked", ClosePaywallAction(viewModel))
        viewModel.events.value = Event.CloseEvent
    }

    companion object {
        const val NO_INDEX = 0
    }
}
