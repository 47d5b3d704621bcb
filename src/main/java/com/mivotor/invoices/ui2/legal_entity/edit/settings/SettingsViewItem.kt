/*
 * Two UI states for the settings rows: a single secondary text that may be null, and a preview
 * made of a label plus five optional sample lines.
 */
package com.mivotor.invoices.ui2.legal_entity.edit.settings

import app.viewmodel.UiState

sealed class SettingsViewItem: UiState() {
    class SecondaryTextItem(val text: String?): SettingsViewItem()
    class PreviewItem(
        val text: String,
        val firstLine: String?,
        val secondLine: String?,
        val thirdLine: String?,
        val fourthLine: String?,
        val fifthLine: String?
    ): SettingsViewItem()
}
