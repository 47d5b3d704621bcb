/*
 * Fills the settings row from a PreviewItem: the label goes into uiFormatRow's secondary text, and
 * the five sample strings go in order into the five line views.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings

import app.databinding.SettingsItemBinding

class FullRowUpdate(private val state: SettingsViewItem) : (SettingsItemBinding) -> Unit {
    override fun invoke(viewBinding: SettingsItemBinding) {
        // The cast throws ClassCastException if the state is any other SettingsViewItem.
        val state = state as SettingsViewItem.PreviewItem
        viewBinding.uiFormatRow.setSecondaryText(state.text)
        viewBinding.firstLineRow.text = state.firstLine
        viewBinding.secondLineRow.text = state.secondLine
        viewBinding.thirdLineRow.text = state.thirdLine
        viewBinding.fourthLineRow.text = state.fourthLine
        viewBinding.fifthLineRow.text = state.fifthLine
    }
}
