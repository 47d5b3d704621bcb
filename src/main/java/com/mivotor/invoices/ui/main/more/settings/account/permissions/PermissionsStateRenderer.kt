package com.mivotor.invoices.ui.main.more.settings.account.permissions

import app.databinding.SettingsRowBinding

internal class PermissionsStateRenderer(private val state: ViewState) : (SettingsRowBinding) -> Unit {

    override fun invoke(b: SettingsRowBinding) {
        when (state) {
            is ViewState.Granted -> b.switchCompat.isChecked = state.granted
            is ViewState.Denied -> b.checkBox.isChecked = state.denied
        }
    }
}
