/*
 * Shows the first onboarding screen from a PieChartCardBinding and attaches click handlers once
 * the view exists. It observes the view model's state list and event stream; state updates change
 * nothing, and an Empty event moves to the main navigation graph.
 */
package com.mivotor.invoices.ui2.onboarding.step_main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.PieChartCardBinding
import app.ext.navigateSafely
import onboarding.DelayedResumeRunnable
import app.ui.paywall.PurchaseClickHandler
import D6.PaywallPrivacyClickLambda
import app.ext.observeState as observeLiveData
import app.ext.observeEvent as observeLiveEvent
import com.mivotor.invoices.ui2.onboarding.step_main.OnboardingStepMainEvent as Event

@AndroidEntryPoint
class OnboardingStepMainFragment : Hilt_OnboardingStepMainFragment<PieChartCardBinding>() {

    val viewModel : OnboardingStepMainViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = PieChartCardBinding.inflate(inflater).also(attachViews).root

    override fun onResume() {
        super.onResume()
        // Every resume posts a new DelayedResumeRunnable to the view, to run 300 ms later.
        requireView().postDelayed(DelayedResumeRunnable(this), 300L)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        withBinding(PurchaseClickHandler(this, 1))
        val model = viewModel
        observeLiveData(model.stateLiveDatas, this::updateUI)
        // Reading events.value creates the lazy SingleLiveEvent here if the view model has not
        // already done so.
        observeLiveEvent(model.events.value, this::handleEvent)
        withBinding(PaywallPrivacyClickLambda(this, 3))
    }

    private fun updateUI(viewState: ViewState) {
    }

    private fun handleEvent(event: Event) {
        // Any event other than Empty is ignored.
        if (event is Event.Empty) {
            findNavController().navigateSafely(R.id.action_onboardingStepMainFragment_to_main_navigation)
        }
    }
}
