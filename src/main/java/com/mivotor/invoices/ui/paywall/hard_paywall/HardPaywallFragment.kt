/*
 * Shows a hard paywall screen and hands its work to a view model shared across the paywall
 * navigation graph. Once the view exists, clicks on close and subscribe go to the view model. Its
 * one-off events either close the screen or open the subscription success screen. Its state drives
 * a loading indicator and the monthly price label.
 */
package com.mivotor.invoices.ui.paywall.hard_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.hilt.navigation.fragment.hiltNavGraphViewModels

import com.simple.invoice.maker.R

import dagger.hilt.android.AndroidEntryPoint

import databinding.FragmentMonthlyHardPaywallBinding

import app.ext.observeEvents
import app.ext.observeState

@AndroidEntryPoint
class HardPaywallFragment : Hilt_HardPaywallFragment<FragmentMonthlyHardPaywallBinding>() {

    // Shared by all screens of the paywall navigation graph.
    private val viewModel: HardPaywallViewModel by hiltNavGraphViewModels(R.id.paywallNav)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = FragmentMonthlyHardPaywallBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        withBinding {
            btnClose.setOnClickListener { viewModel.onCloseClick() }
            // The host activity is passed on each click, and requireActivity throws if the
            // fragment is no longer attached.
            btnSubscribe.setOnClickListener { viewModel.onSubscribeClick(requireActivity()) }
        }

        // Setup observers.
        with(viewModel) {
            observeEvents(events, ::handleEvent)
            observeState(liveDataList, ::handleUI)
        }
    }

    private fun handleEvent(event: Event) {
        // Any other event type is ignored.
        when (event) {
            is Event.Dismiss -> {
                navigateBack()
            }
            is Event.NavigateToSuccess -> {
                navigateTo(R.id.action_hard_paywall_to_subscription_success)
            }
            else -> Unit
        }
    }

    private fun handleUI(viewState: ViewState) {
        withBinding {
            // GONE rather than INVISIBLE, so the hidden loader takes no layout space.
            loadingView.visibility = if (viewState.isLoading) View.VISIBLE else View.GONE
            tvMonthlyPrice.text = viewState.monthlyPrice
        }
    }
}
