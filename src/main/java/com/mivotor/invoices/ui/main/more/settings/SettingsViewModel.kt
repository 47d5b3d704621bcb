/*
 * Builds the settings screen state. On construction it logs a shown event and fills the language
 * and theme labels synchronously. It then launches two coroutines that post the push and
 * overdue-notification states, and finally emits the current night mode as an event. Each row has
 * its own LiveData, gathered in states for observers. SetLanguageAction reaches the repository and
 * event stream through public fields, and updateThemeLabel is the only shown path that refreshes
 * the theme label after init.
 */
package com.mivotor.invoices.ui.main.more.settings

import analytics.AnalyticsHub
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.account.AccountStatusMapper
import app.startup.AccountRepositoryHolder2
import app.startup.CanvasDrawer
import app.startup.IsPushEnabled
import app.startup.DependencyHolder as IsUserAuthorized
import app.startup.AuthStateCheckLambda
import app.startup.SetOverdueInvoicesNotifications
import app.startup.StartupTracker
import app.startup.UnsubscribeDependencies
import app.ui.support.SyncController2
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.R
import data.dao.AccountRepository

class SettingsViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    val accountRepository: AccountRepository,
    val getNightMode: AccountStatusMapper,
    val sendUserProps: StartupTracker,
    val isPushEnabled: IsPushEnabled,
    private val isUserAuthorized: IsUserAuthorized,
    val enablePushes: CanvasDrawer,
    val disablePushes: UnsubscribeDependencies,
    val setOverdueInvoicesNotifications: SetOverdueInvoicesNotifications,
    private val isOverdueInvoiceNotification: AccountRepositoryHolder2,
) : SyncController2() {

    private val contextLazy = lazy { context }

    /**
     * Created on first access, which happens at the latest when init posts NightModeChanged.
     */
    val events by lazy { SingleLiveEvent<SettingsEvent>() }

    val languageLabel = lazy { MutableLiveData<SettingsUiState>() }
    val themeLabel = lazy { MutableLiveData<SettingsUiState>() }
    val pushState = lazy { MutableLiveData<SettingsUiState>() }
    val overdueNotificationState = lazy { MutableLiveData<SettingsUiState>() }

    /**
     * Reading each .value creates all four LiveData during construction; the order is language,
     * theme, push, overdue.
     */
    val states = listOf(
        languageLabel.value,
        themeLabel.value,
        pushState.value,
        overdueNotificationState.value,
    )

    init {
        analyticsCore.sendEvent("settings_shown")

        // set language state
        val language = when (accountRepository.getLanguage()) {
            "de" -> contextLazy.value.getString(R.string.german_language_name)
            "es" -> contextLazy.value.getString(R.string.spanish_language_name)
            "fr" -> contextLazy.value.getString(R.string.french_language_name)
            else -> contextLazy.value.getString(R.string.english_language_name)
        }
        // The stored code picks the name: "es" gives the Spanish name, and any unlisted code falls
        // back to English. setValue is used here rather than postValue, so the label is present
        // once construction ends, which requires the main thread.
        languageLabel.value.value = SettingsUiState.TextState(language)

        // set theme state
        updateThemeLabel()

        // get push state
        launch {
            val value = pushState.value
            // postValue is used because it accepts any thread, whichever dispatcher launch runs
            // on. AuthStateCheckLambda is invoked with this coroutine scope.
            value.postValue(SettingsUiState.PushState(
                pushEnabled = isPushEnabled(),
                userAuthorized = AuthStateCheckLambda(isUserAuthorized)(this)
            ))
        }

        // overdue invoice notification state
        launch {
            val value = overdueNotificationState.value
            value.postValue(SettingsUiState.OverdueNotificationState(
                enabled = isOverdueInvoiceNotification()
            ))
        }

        // set night mode
        val isNightMode = getNightMode()
        // setValue again requires the main thread; the Int from getNightMode is passed through
        // unchanged.
        events.value = SettingsEvent.NightModeChanged(isNightMode)
    }

    /**
     * Maps the stored theme 0, 1 or 2 to the system default, dark or light name. Any other value
     * throws RuntimeException, so a bad stored theme makes construction fail.
     */
    fun updateThemeLabel() {
        themeLabel.value.value = SettingsUiState.ThemeLabelState(
            // theme states as stored by the account repository
            textResId = when (accountRepository.getTheme()) {
                0 -> R.string.system_default_theme_name
                1 -> R.string.dark_theme_name
                2 -> R.string.light_theme_name
                else -> throw RuntimeException("Illegal theme state ${accountRepository.getTheme()}")
            }
        )
    }
}
