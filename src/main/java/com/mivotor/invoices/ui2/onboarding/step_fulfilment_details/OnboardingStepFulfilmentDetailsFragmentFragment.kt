/*
 * Screen where the user picks one of two rows and then continues. Each row tap stores a Variant in
 * the view model and asks it to republish state. Both resulting LiveData states come back through
 * updateUI, which hands each one to a matching binder. The continue tap leads to a one-shot
 * Confirm event that navigates away.
 */
package com.mivotor.invoices.ui2.onboarding.step_fulfilment_details

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.ui.base.binding.BindingBaseFragment
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.TwoRowsButtonBinding
import androidx.navigation.fragment.findNavController as navController
import app.ext.observeEvents
import app.ext.observeState as observeStates
import app.ext.navigateSafely
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsEvent as ViewState
import com.mivotor.invoices.ui2.onboarding.step_fulfilment_details.FulfilmentDetailsAction as Event

@AndroidEntryPoint
class OnboardingStepFulfilmentDetailsFragmentFragment :
    Hilt_OnboardingStepFulfilmentDetailsFragmentFragment<TwoRowsButtonBinding>() {

    val viewModel: OnboardingStepFulfilmentDetailsFragmentViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        TwoRowsButtonBinding.inflate(inflater)
            .also(attachViews)
            .root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        withViews {
            firstRow.setOnClickListener {
                // Setting the variant alone changes nothing on screen, so publishUiState must
                // follow for the rows and button to reflect it.
                viewModel.selectedVariant = Variant.ProvideServices
                viewModel.publishUiState()
            }
            secondRow.setOnClickListener {
                viewModel.selectedVariant = Variant.SellGoods
                viewModel.publishUiState()
            }
            button.setOnClickListener { viewModel.onContinueClicked() }
        }

        observeStates(viewModel.stateLiveData, ::updateUI)
        observeEvents(viewModel.eventChannel, ::handleEvent)
    }

    /**
     * Each state type maps to its own binder, while null and any other type are ignored.
     */
    private fun updateUI(state: ViewState?) {
        if (state == null) return
        if (state is ViewState.ShippingToggled) {
            // A new binder is built for each state, so each update touches only that state's part
            // of the layout.
            withViews(ContinueButtonBinder(state))
        } else if (state is ViewState.OptionsChanged) {
            withViews(RowsActiveBinder(state))
        }
    }

    private fun handleEvent(event: Event?) {
        // Only Confirm is handled; other events and null do nothing.
        if (event is Event.Confirm) {
            navController().navigateSafely(2131361975)
        }
    }

}
