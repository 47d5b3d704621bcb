package com.mivotor.invoices.ui.main.auth

import analytics.EventProperties
import androidx.core.content.edit
import app.logging.AppLogger

/**
 * Reports the login analytics event, then picks the next screen from the confirmation request and
 * onboarding checks.
 */
suspend fun authLoginEventCoroutine(viewModel: AuthViewModel, providerEmail: String) {
    val provider = providerEmail

    val props = EventProperties().apply {
        put(provider, "login_method")
    }

    val sharedPreferences = viewModel.analytics.prefs
    // The flag is read before being written, so only the first call after install reports
    // first_event as true.
    val isFirstPredefinedLogin = sharedPreferences.getBoolean("is_first_predefined_login", false)
    sharedPreferences.edit {
        putBoolean("is_first_predefined_login", true)
    }

    props.put(!isFirstPredefinedLogin, "first_event")

    AppLogger.log("sendPredefinedEvent. event: login, props: $props")

    // The event is logged even when analytics is opted out; only delivery to the tracking systems
    // is skipped.
    if (!viewModel.analytics.optedOut) {
        viewModel.analytics.systems.forEach { system ->
            system.trackPredefinedEvent(props)
        }
    }

    // Navigation runs regardless of opt-out, after the analytics steps above.
    // Users brought over from the old app and users done with onboarding go to the main screen.
    val isRnMigration = viewModel.isNeedRnMigration()
    val isConfirmationSent = isRnMigration || !viewModel.needOnboardUser()

    if (isConfirmationSent) {
        if (isRnMigration) {
            viewModel.analytics.setUserProperty("source", "updated_from_rn")
        }
        viewModel.events().i(AuthEvent.NavigateToMain)
    } else {
        // No check selects the e-mail confirmation route (its action leads back to this screen).
        val shouldShowIntegration = false

        if (shouldShowIntegration) {
            viewModel.events().i(AuthEvent.NavigateToEmailConfirmation)
        } else {
            viewModel.events().i(AuthEvent.NavigateToOnboarding)
        }
    }
}
