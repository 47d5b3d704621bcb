/*
 * Fills the edit field with a text-changed action's text, then focuses it and shows the keyboard;
 * any other action makes the cast throw.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.product_description

import app.databinding.IconEditBinding
import app.ext.focusAndShowKeyboard

class ProductDescriptionBinder(
    private val state: ProductDescriptionAction,
) : (IconEditBinding) -> Unit {
    override fun invoke(binding: IconEditBinding) {
        binding.editText.setText((state as ProductDescriptionAction.TextChangedAction).text)
        binding.editText.focusAndShowKeyboard()
    }
}
