/*
 * Applies one ItemEditorState to the editor's view binding: each instance wraps a single state
 * and, when invoked on the binding, updates only the views for that kind of state. The screen
 * therefore reflects the sequence of rendered states, and later states override earlier ones on
 * views they share, such as the percentage row and the discount error. A state with no branch
 * leaves the views unchanged. Quantities are formatted with at most two decimals, so 3.0 shows as
 * "3" and 1.236 shows as "1.24".
 */
package com.mivotor.invoices.ui.base.editor.item

import androidx.core.view.isGone
import androidx.core.view.isVisible
import app.databinding.RestrictProcessingModeFetch
import app.ui.listeners2.ItemSearchAdapter as ItemsAutocompleteAdapter
import java.text.DecimalFormat

class ItemEditorStateRenderer(private val state: ItemEditorState) :
    (RestrictProcessingModeFetch) -> Unit {

    override fun invoke(binding: RestrictProcessingModeFetch) {

        when (state) {
            is ItemEditorState.TextState -> {
                // The false argument sets the text without filtering, so setting it does not open
                // the suggestion dropdown.
                binding.etItemTitle.setText(state.text, false)
                binding.ivTitleError.isVisible = state.selected
            }

            is ItemEditorState.ItemsLoadedState -> {
                // The cast requires the title field's adapter to be an ItemsAutocompleteAdapter.
                // Clearing before addAll makes the list hold exactly the latest loaded items, with
                // nothing left from earlier loads.
                val adapter = binding.etItemTitle.adapter as ItemsAutocompleteAdapter
                adapter.allItems.apply { clear(); addAll(state.items) }
            }

            is ItemEditorState.UnitPriceState -> {
                // The unit price goes to the price row, while PriceState below fills the separate
                // total row.
                binding.priceRow.priceView.setCurrency(state.currency)
                binding.priceRow.priceView.setPriceValue(state.price)
            }

            // Not while the quantity is typed: setText would report it again and render it again.
            is ItemEditorState.DoubleValueState -> if (!binding.quantityRow.doubleView.isFocused) binding.quantityRow.doubleView.setText(
                DecimalFormat("##0.##").format(state.value)
            )

            is ItemEditorState.PriceState -> {
                binding.totalRow.priceView.setCurrency(state.currency)
                binding.totalRow.priceView.setPriceValue(state.amount)
            }

            is ItemEditorState.TaxToggleState -> {
                binding.taxableSwitch.isChecked = state.checked
                // The percentage row follows the toggle, but TaxNameVisibilityState can also
                // change its visibility.
                binding.percentageRow.isVisible = state.checked
            }

            is ItemEditorState.TaxNameState -> binding.percentageRow.setText(state.taxName)

            is ItemEditorState.DiscountToggleState -> {
                val enabled = state.enabled
                binding.discountSwitch.isChecked = enabled

                // Both discount rows appear together when enabled and both disappear when
                // disabled, because the cost row is hidden by the inverse flag.
                binding.discountPercentageRow.isVisible = enabled
                binding.costRow.isGone = !enabled

                // Turning the discount off also hides any error, but turning it on never shows
                // one, which only DiscountErrorState does.
                if (!enabled) {
                    binding.tvDiscountError.isGone = true
                }
            }

            is ItemEditorState.DiscountPercentageState -> {
                binding.discountPercentageRow.percentageView.setPercentageValue(state.percentage, false)
                binding.discountPercentageRow.setActive(state.active)
            }

            is ItemEditorState.DiscountFixedPriceState -> {
                binding.costRow.priceView.setCurrency(state.currency)
                binding.costRow.priceView.setPriceValue(state.price)
                binding.costRow.setActive(state.active)
            }

            is ItemEditorState.DiscountErrorState -> binding.tvDiscountError.isVisible =
                state.visible

            is ItemEditorState.PercentageState -> binding.percentageRow.percentageView.setPercentageValue(
                state.percentage, false
            )

            is ItemEditorState.NoteTextState -> binding.descriptionRow.setText(state.text)
            is ItemEditorState.TaxNameVisibilityState -> binding.percentageRow.isVisible = state.visible
            is ItemEditorState.DeleteButtonState -> binding.btnTopBarDelete.isVisible = state.canDelete
            is ItemEditorState.TopBarDoneState -> {
                // The enabled and visible flags are set independently, and isGone removes the
                // button from the layout instead of leaving a blank space.
                binding.btnTopBarDone.isEnabled = state.enabled
                binding.btnTopBarDone.isGone = !state.visible
            }

            is ItemEditorState.ProgressShownState -> binding.progressBar.isVisible = true
            else -> {}
        }

    }
}
