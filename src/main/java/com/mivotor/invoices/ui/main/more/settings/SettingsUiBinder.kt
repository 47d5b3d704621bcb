/*
 * Applies one SettingsUiState to the settings layout binding and is itself a function of that
 * binding. Each state type updates only its own row or switch; the theme label's text resource is
 * resolved through the fragment.
 */
package com.mivotor.invoices.ui.main.more.settings

import android.view.View
import app.databinding.SettingsBinding

class SettingsUiBinder(private val state: SettingsUiState, private val fragment: SettingsFragment) : (SettingsBinding) -> Unit {
    override fun invoke(binding: SettingsBinding) {
        when (state) {
            is SettingsUiState.TextState -> binding.rowLanguage.secondaryText = state.text
            is SettingsUiState.ThemeLabelState -> binding.rowTheme.secondaryText = fragment.getString(state.textResId)
            is SettingsUiState.PushState -> {
                binding.switchNotifications.isChecked = state.pushEnabled
                // Unauthorized users get the notification switch removed from the layout, though
                // its checked value is still set first.
                binding.switchNotifications.visibility = if (state.userAuthorized) View.VISIBLE else View.GONE
            }
            is SettingsUiState.OverdueNotificationState -> binding.switchOverdueNotifications.isChecked = state.enabled
        }
    }
}
