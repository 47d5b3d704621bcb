/*
 * Applies one permission state to the settings row binding: Granted sets the toggle and Denied
 * sets the checkbox, so each state changes just one control.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions

import app.databinding.SettingsRowBinding
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsState as ViewState

internal class PermissionsStateRenderer(private val state: ViewState) : (SettingsRowBinding) -> Unit {

    override fun invoke(b: SettingsRowBinding) {
        when (state) {
            is ViewState.Granted -> b.toggle.isChecked = state.granted
            is ViewState.Denied -> b.checkBox.isChecked = state.denied
        }
    }
}
