/*
 * Events posted through SettingsViewModel.events; NightModeChanged and LanguageChanged carry a
 * payload, while the other three are bare objects.
 */
package com.mivotor.invoices.ui.main.more.settings

sealed class SettingsEvent {
    class NightModeChanged(val nightMode: Int) : SettingsEvent()
    object PushSettingsOpened : SettingsEvent()
    object ThemeSettingsOpened : SettingsEvent()
    object LanguageSettingsOpened : SettingsEvent()
    class LanguageChanged(val language: String) : SettingsEvent()
}
