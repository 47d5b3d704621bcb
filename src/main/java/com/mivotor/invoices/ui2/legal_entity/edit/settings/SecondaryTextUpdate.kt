/*
 * Puts a SecondaryTextItem's text on the header row. The cast throws ClassCastException for any
 * other item type.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings

import app.databinding.SettingsItemBinding

class SecondaryTextUpdate(private val state: SettingsViewItem) : (SettingsItemBinding) -> Unit {
    override fun invoke(viewBinding: SettingsItemBinding) {
        viewBinding.headerItem.setSecondaryText((state as SettingsViewItem.SecondaryTextItem).text)
    }
}
