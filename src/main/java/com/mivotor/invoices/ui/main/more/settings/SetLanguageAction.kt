/*
 * Saves the chosen language in the account repository, then posts LanguageChanged so observers
 * react.
 */
package com.mivotor.invoices.ui.main.more.settings

class SetLanguageAction(
    private val viewModel: SettingsViewModel,
    private val language: String,
) {
    suspend operator fun invoke() {
        viewModel.accountRepository.setLanguage(language)
        viewModel.events.postValue(SettingsEvent.LanguageChanged(language))
    }
}
