/*
 * Shows the onboarding product-description step: it inflates an EditTextButtonBinding, passes it
 * to attachViews, then applies a ProductDescriptionViewBinder once the view exists. It observes
 * the view model's state LiveData list and its one-shot events; state updates are ignored, while a
 * continue event navigates to action_step5.
 */
package com.mivotor.invoices.ui2.onboarding.step_product_description

import com.mivotor.invoices.R
import app.databinding.EditTextButtonBinding
import app.ext.focusAndShowKeyboard
import app.ext.navigateSafely
import app.ext.observeLiveData
import app.ext.observeState as observeLiveDataList
import app.onboarding.productdescription.ProductDescriptionViewBinder

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

class OnboardingStepProductDescriptionFragment : Hilt_OnboardingStepProductDescriptionFragment<EditTextButtonBinding>() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = EditTextButtonBinding.inflate(inflater).also(attachViews).root

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the field regains focus and the keyboard reopens when the user
        // returns to this step.
        withViews { editText.focusAndShowKeyboard() }
    }

    val viewModel by viewModels<OnboardingStepProductDescriptionViewModel>()


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        withViews(ProductDescriptionViewBinder(this))
        observeLiveDataList(viewModel.stateFlows, ::updateUI)
        // Reading events.value here creates the lazy SingleLiveEvent if it does not exist yet.
        observeLiveData(viewModel.events.value, ::handleEvent)
    }

    private fun updateUI(viewState: ViewState) = Unit

    private fun handleEvent(event: Event?) {
        // A null event returns early; only ContinueNavigationEvent leads to navigation.
        when (event ?: return) {
            is Event.ContinueNavigationEvent -> {
                findNavController().navigateSafely(R.id.action_step5)
            }
            else -> Unit
        }
    }
}
