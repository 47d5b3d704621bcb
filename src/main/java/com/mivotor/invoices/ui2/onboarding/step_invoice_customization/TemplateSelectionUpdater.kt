/*
 * Applies a ShowSizePair event from the view model's number LiveData to the five template tiles.
 * Width is the newly chosen template number and height the previous one; the new tile's colors are
 * animated on first, then the old tile's off.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import app.databinding.OnboardingStepBinding

// Marks the newly chosen template as selected and the previous one as deselected.
class TemplateSelectionUpdater(
    private val fragment: OnboardingStepDraveDorFragment,
    private val state: CustomizationEvent
) : (OnboardingStepBinding) -> Unit {
    override fun invoke(binding: OnboardingStepBinding) {
        // Throws ClassCastException for any other event type.
        val sizeState = state as CustomizationEvent.ShowSizePair

        // Numbers 0 to 4 map to template1 to template5. Any other value, or the null height of the
        // first emission, matches no branch and animates nothing.
        when (sizeState.width) {
            0 -> fragment.animateColors(binding.template1, true)
            1 -> fragment.animateColors(binding.template2, true)
            2 -> fragment.animateColors(binding.template3, true)
            3 -> fragment.animateColors(binding.template4, true)
            4 -> fragment.animateColors(binding.template5, true)
        }

        when (sizeState.height) {
            0 -> fragment.animateColors(binding.template1, false)
            1 -> fragment.animateColors(binding.template2, false)
            2 -> fragment.animateColors(binding.template3, false)
            3 -> fragment.animateColors(binding.template4, false)
            4 -> fragment.animateColors(binding.template5, false)
        }
    }
}
