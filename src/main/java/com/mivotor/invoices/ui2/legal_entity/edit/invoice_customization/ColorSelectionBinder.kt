/*
 * Highlights the color swatches for a color change. The state is read as a MessageState. The
 * swatch whose key matches its title is animated with focused = true, and then the swatch matching
 * its message is animated with focused = false. Each when picks the first of the six keys whose
 * entry in the fragment's colors equals the value. A value that matches none leaves every swatch
 * alone.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import app.databinding.EditDraveDorBinding

class ColorSelectionBinder(
    val fragment: EditLegalEntityDraveDorFragment,
    val state: CustomizationState
) : (EditDraveDorBinding) -> Unit {
    override operator fun invoke(binding: EditDraveDorBinding) {
        // Any other state type throws ClassCastException here. After the cast, the compiler treats
        // state as a MessageState for the rest of the method.
        state as CustomizationState.MessageState
        val index2 = state.title
        val colors = fragment.colors
        when (index2) {
            // If title and message match the same key, that swatch gets the focused call first and
            // the unfocused call last.
            colors[2131100794] -> fragment.animateSizeOnFocus(binding.color1, focused = true)
            colors[2131100795] -> fragment.animateSizeOnFocus(binding.color2, focused = true)
            colors[2131100796] -> fragment.animateSizeOnFocus(binding.color3, focused = true)
            colors[2131100797] -> fragment.animateSizeOnFocus(binding.color4, focused = true)
            colors[2131100798] -> fragment.animateSizeOnFocus(binding.color5, focused = true)
            colors[2131100799] -> fragment.animateSizeOnFocus(binding.color6, focused = true)
        }
        val index = state.message
        when (index) {
            colors[2131100794] -> fragment.animateSizeOnFocus(binding.color1, focused = false)
            colors[2131100795] -> fragment.animateSizeOnFocus(binding.color2, focused = false)
            colors[2131100796] -> fragment.animateSizeOnFocus(binding.color3, focused = false)
            colors[2131100797] -> fragment.animateSizeOnFocus(binding.color4, focused = false)
            colors[2131100798] -> fragment.animateSizeOnFocus(binding.color5, focused = false)
            colors[2131100799] -> fragment.animateSizeOnFocus(binding.color6, focused = false)
        }
    }
}
