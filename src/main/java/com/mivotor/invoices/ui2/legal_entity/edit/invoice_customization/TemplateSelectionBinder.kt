/*
 * Highlights template thumbnails for a template change. The state is read as a PositionState: the
 * thumbnail at index start gets focused = true, and the one at index end gets focused = false.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.invoice_customization

import app.databinding.EditDraveDorBinding

class TemplateSelectionBinder(
    val fragment: EditLegalEntityDraveDorFragment,
    val state: CustomizationState
) : (EditDraveDorBinding) -> Unit {
    override operator fun invoke(binding: EditDraveDorBinding) {
        state as CustomizationState.PositionState
        val index2 = state.start
        val index = state.end
        // Indexes 0 to 4 map to template1 to template5, and other values skip the call. For start
        // = 2 and end = 0, template3 is focused and template1 is unfocused.
        when(index2) {
            0 -> fragment.animateColorOnFocus(binding.template1, focused = true)
            1 -> fragment.animateColorOnFocus(binding.template2, focused = true)
            2 -> fragment.animateColorOnFocus(binding.template3, focused = true)
            3 -> fragment.animateColorOnFocus(binding.template4, focused = true)
            4 -> fragment.animateColorOnFocus(binding.template5, focused = true)
        }
        // When end equals start, this unfocused call runs last on the same thumbnail.
        when(index) {
            0 -> fragment.animateColorOnFocus(binding.template1, focused = false)
            1 -> fragment.animateColorOnFocus(binding.template2, focused = false)
            2 -> fragment.animateColorOnFocus(binding.template3, focused = false)
            3 -> fragment.animateColorOnFocus(binding.template4, focused = false)
            4 -> fragment.animateColorOnFocus(binding.template5, focused = false)
        }
    }
}
