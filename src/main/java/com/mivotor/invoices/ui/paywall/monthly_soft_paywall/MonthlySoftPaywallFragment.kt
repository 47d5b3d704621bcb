/*
 * Shows a paywall screen whose layout is inflated in onCreateView and wired in onViewCreated.
 * There, an initializer runs on the binding, paywall events from the view model drive navigation,
 * and price-source states are applied to the binding as view updates. Both streams are subscribed
 * only after the view exists.
 */
package com.mivotor.invoices.ui.paywall.monthly_soft_paywall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import dagger.hilt.android.AndroidEntryPoint

import databinding.MonthlySoftPaywallBinding

import extensions.collect
import app.ext.observe

import paywall.Event
import paywall.FragmentInitializer
import paywall.ViewState
import paywall.ViewStateUpdate

@AndroidEntryPoint
@Deprecated("")
class MonthlySoftPaywallFragment: Hilt_MonthlySoftPaywallFragment<MonthlySoftPaywallBinding>() {
    /**
     * Only forwards to the view model and does not navigate itself.
     */
    fun onCloseRequested() {
        viewModel.onCloseClicked()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return MonthlySoftPaywallBinding.inflate(inflater).also(attachViews).root
    }


    /**
     * Created lazily and scoped to this fragment, so it is first built when onViewCreated reads
     * it.
     */
    val viewModel by viewModels<MonthlySoftPaywallViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        // Runs before either observer is registered, so initialization is applied before any state
        // arrives.
        withBinding(FragmentInitializer(this))
        observe(viewModel.paywallState, ::handleEvent)
        collect(viewModel.priceSources, ::handleUI)

    }

    private fun handleEvent(event: Event) {
        // Close and Subscribed both end at the dashboard, and every other event is ignored.
        when (event) {
            is Event.Close -> navigateToDashboard()
            is Event.Subscribed -> {
                navigateToDashboard()
                Bundle().putString("place", "soft_paywall")
            }

            else -> {

            }
        }
    }

    private fun handleUI(state: ViewState) {
        // Wraps each emitted state and applies it to the current binding.
        withBinding(ViewStateUpdate(state))
    }




}
