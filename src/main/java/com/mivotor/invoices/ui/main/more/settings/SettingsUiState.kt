/*
 * Per-row states for the settings screen; ThemeLabelState keeps a string resource id that the
 * binder resolves via the fragment.
 */
package com.mivotor.invoices.ui.main.more.settings

import androidx.annotation.StringRes
import app.viewmodel.UiState

sealed class SettingsUiState : UiState() {
    class TextState(val text: String) : SettingsUiState()
    class ThemeLabelState(@StringRes val textResId: Int) : SettingsUiState()
    class PushState(val pushEnabled: Boolean, val userAuthorized: Boolean) : SettingsUiState()
    class OverdueNotificationState(val enabled: Boolean) : SettingsUiState()
}
