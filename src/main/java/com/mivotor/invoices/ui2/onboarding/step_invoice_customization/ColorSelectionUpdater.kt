/*
 * Turns a color event into swatch animations. The event's message is the new color string and its
 * title the previous one, as the view model's selectColor sets them. Swatches color1 to color6 are
 * tied to the colorMap keys white to text_dark in order. The swatch whose key matches the new
 * color has its padding animated on, then the swatch matching the old color is animated off.
 */
package com.mivotor.invoices.ui2.onboarding.step_invoice_customization

import app.databinding.OnboardingStepBinding
import app.dravedor.MapValueChecker
import com.mivotor.invoices.R

// Marks the newly chosen color as selected and the previous one as deselected.
class ColorSelectionUpdater(
    private val fragment: OnboardingStepDraveDorFragment,
    private val state: CustomizationEvent
) : (OnboardingStepBinding) -> Unit {
    override fun invoke(binding: OnboardingStepBinding) {
        // Throws ClassCastException if the event is any other CustomizationEvent subtype.
        val colorState = state as CustomizationEvent.ShowTitledMessage
        val newColor = colorState.message
        val colorMap = fragment.colorMap

        // Only the first matching branch runs, so a color found under none of the six keys selects
        // no swatch.
        when {
            MapValueChecker.hasValueAt(R.color.white, colorMap, newColor) -> fragment.animatePadding(binding.color1, true)
            MapValueChecker.hasValueAt(R.color.light_grey, colorMap, newColor) -> fragment.animatePadding(binding.color2, true)
            MapValueChecker.hasValueAt(R.color.mid_gray, colorMap, newColor) -> fragment.animatePadding(binding.color3, true)
            MapValueChecker.hasValueAt(R.color.dark_grey, colorMap, newColor) -> fragment.animatePadding(binding.color4, true)
            MapValueChecker.hasValueAt(R.color.jet_black, colorMap, newColor) -> fragment.animatePadding(binding.color5, true)
            MapValueChecker.hasValueAt(R.color.text_dark, colorMap, newColor) -> fragment.animatePadding(binding.color6, true)
        }

        // White is matched by plain equality of its map entry with the old color, while the other
        // five keys go through MapValueChecker.
        when (colorMap[R.color.white]) {
            colorState.title -> fragment.animatePadding(binding.color1, false)
            else -> when {
                MapValueChecker.hasValueAt(R.color.light_grey, colorMap, colorState.title) -> fragment.animatePadding(binding.color2, false)
                MapValueChecker.hasValueAt(R.color.mid_gray, colorMap, colorState.title) -> fragment.animatePadding(binding.color3, false)
                MapValueChecker.hasValueAt(R.color.dark_grey, colorMap, colorState.title) -> fragment.animatePadding(binding.color4, false)
                MapValueChecker.hasValueAt(R.color.jet_black, colorMap, colorState.title) -> fragment.animatePadding(binding.color5, false)
                MapValueChecker.hasValueAt(R.color.text_dark, colorMap, colorState.title) -> fragment.animatePadding(binding.color6, false)
            }
        }
    }
}
