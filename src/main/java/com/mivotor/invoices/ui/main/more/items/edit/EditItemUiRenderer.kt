/*
 * Applies one ItemEditEvent to the edit-item screen's bound views. Each instance wraps a single
 * state, and invoking it with the EditItemBinding writes that state into the views its type
 * selects. Callers create one per emitted state, and each run touches only the views for that
 * event type.
 */
package com.mivotor.invoices.ui.main.more.items.edit

import android.view.View
import app.ui.listeners2.ItemSearchAdapter as ItemsAutocompleteAdapter
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.BarcodeChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.CodeChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.Dismissed
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.ItemsLoaded
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.NameChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.NoteChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.PriceChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.QuantityChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.TaxableChanged
import com.mivotor.invoices.ui.main.more.items.edit.ItemEditEvent.TitleChanged
import app.databinding.EditItemBinding

class EditItemUiRenderer(val state: ItemEditEvent) : (EditItemBinding) -> Unit {
    override fun invoke(binding: EditItemBinding) {
        when (state) {
            is BarcodeChanged -> binding.toolbar.title.text = state.barcode
            is NameChanged -> binding.etItemDescription.setText(state.text)
            is TitleChanged -> binding.etItemTitle.setText(state.text, false)
            is ItemsLoaded -> {
                (binding.etItemTitle.adapter as ItemsAutocompleteAdapter).allItems.apply {
                    clear()
                    addAll(state.items)
                }
            }
            is PriceChanged -> binding.tvUnitPrice.priceView.setPriceValue(state.price)
            is Dismissed -> binding.progress.setVisibility(View.VISIBLE)
            is NoteChanged -> {
                binding.toolbar.btnTopBarSave.text = state.text
                binding.toolbar.btnTopBarSave.isEnabled = state.flag
            }
            is TaxableChanged -> {
                binding.switchTaxable.isChecked = state.taxable
                // When the item is not taxable, GONE collapses the whole tax row so it takes no
                // layout space.
                binding.rowTax.setVisibility(if (!state.taxable) View.GONE else View.VISIBLE)
            }
            is CodeChanged -> binding.rowTax.setText(state.code)
            is QuantityChanged -> binding.rowTax.percentageView.setPercentageValue(state.quantity, true)
            else -> {
            }
        }
    }
}
