/*
 * Shows an empty layout and, when its view model reports a selected step, navigates to the
 * matching onboarding screen. The view model sets that event once, when it is created. The
 * fragment starts observing it in onViewCreated. Step indices 0 through 8 each map to one
 * destination. The value 9999 leads to the completion screen, and any other index throws.
 */
package com.mivotor.invoices.ui2.onboarding.select_step

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import com.mivotor.invoices.R
import dagger.hilt.android.AndroidEntryPoint
import app.databinding.EmptyLayoutBinding
import app.ext.navigateSafely
import app.ext.observeLiveData
import androidx.navigation.fragment.findNavController
import com.mivotor.invoices.ui2.onboarding.select_step.SelectStepState as Event

@AndroidEntryPoint
class OnboardingSelectStepFragment : Hilt_OnboardingSelectStepFragment<EmptyLayoutBinding>() {

    private val viewModel by viewModels<OnboardingSelectStepViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        EmptyLayoutBinding.inflate(inflater).also(attachViews).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        observeLiveData(viewModel.events, ::handleEvent)
    }

    /**
     * Example: stepIndex 3 opens the bank account screen, 9999 opens the completion screen, and 12
     * throws a RuntimeException.
     */
    private fun handleEvent(event: Event) {
        when (event) {
            is Event.StepSelected -> {
                val navController = findNavController()
                // 9999 marks that every step is done
                if (event.stepIndex != 9999) when (event.stepIndex) {
                    // The branch order matches the onboarding order, so renumbering a branch
                    // changes which screen a given step value opens.
                    0 -> navController.navigateSafely(R.id.action_select_step_to_business_name)
                    1 -> navController.navigateSafely(R.id.action_select_step_to_address)
                    2 -> navController.navigateSafely(R.id.action_select_step_to_ein)
                    3 -> navController.navigateSafely(R.id.action_select_step_to_bank_account)
                    4 -> navController.navigateSafely(R.id.action_select_step_to_owner)
                    5 -> navController.navigateSafely(R.id.action_select_step_to_representative)
                    6 -> navController.navigateSafely(R.id.action_select_step_to_ssn)
                    7 -> navController.navigateSafely(R.id.action_select_step_to_document)
                    8 -> navController.navigateSafely(R.id.action_select_step_to_tos)
                    else -> throw RuntimeException("Unknown onboarding step")
                } else {
                    // Reached only for 9999, because other unmatched indices throw in the else
                    // branch above.
                    navController.navigateSafely(R.id.action_select_step_to_complete)
                }
            }
        }
    }
}
