/*
 * Runs the onboarding step where the user picks the payment methods they accept. It hooks the list
 * and the continue button to the view model, and it renders the states and navigation events the
 * view model publishes. Row taps and the button only call the view model, so the selection lives
 * there and comes back through updateUI. The binding is created in onCreateView, and onViewCreated
 * then wires it through withBinding.
 */
package com.mivotor.invoices.ui2.onboarding.step_get_paid

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.ButtonRecyclerBinding
import app.ext.navigateSafely
import javax.inject.Inject
import app.ext.observeLiveData
import app.ext.observeAll as observeLiveDataList
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidAction as Event
import com.mivotor.invoices.ui2.onboarding.step_get_paid.GetPaidState as ViewState

@AndroidEntryPoint
class OnboardingStepGetPaidFragment : Hilt_OnboardingStepGetPaidFragment<ButtonRecyclerBinding>() {
    private val viewModel by viewModels<OnboardingStepGetPaidViewModel>()

    @Inject
    lateinit var getPaidAdapter: PaymentOptionsAdapter

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        return ButtonRecyclerBinding.inflate(inflater).also(attachViews).root
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        withBinding {
            list.adapter = getPaidAdapter
            // Taps go straight to the view model, and the checkmarks change only when a new state
            // comes back, never in the adapter itself.
            getPaidAdapter.onOptionClick = viewModel::toggleOption
            button.setOnClickListener { viewModel.onContinueClicked() }
        }
        // Every LiveData in viewStates feeds updateUI, and navigation events go to handleEvent.
        observeLiveDataList(this, viewModel.viewStates, ::updateUI)
        observeLiveData(this, viewModel.navigationEvent, ::handleEvent)
    }

    private fun updateUI(state: ViewState) {
        // States other than Loaded leave the list as it is.
        if (state is ViewState.Loaded) {
            getPaidAdapter.submitData(state.options, state.selectedOptions)
        }
    }

    private fun handleEvent(event: Event) {
        if (event is Event.Continue) {
            // This is the only way the fragment leaves this step, and it runs only after the view
            // model emits Continue.
            findNavController().navigateSafely(R.id.action_onboardingStepGetPaidFragment_to_setupFragment)
        }
    }
}
