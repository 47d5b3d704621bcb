/*
 * Works out the splash screen's startup result and sets it on splashEvents. A pending migration
 * takes priority over everything else. In that case the tutorial is reset, and the result depends
 * on whether the migration is running or finished, or on the saved "code" value. Otherwise the
 * auth state picks the result. Most checks run on Dispatchers.IO, while splashEvents is set back
 * on the caller's context.
 */
package com.mivotor.invoices.ui.splash

import android.content.Context
import com.mivotor.invoices.data.entities.auth.AuthState
import com.mivotor.invoices.data.rn_migration.RnMigrationService
import com.mivotor.invoices.ui.splash.SplashState.Done
import com.mivotor.invoices.ui.splash.SplashState.Failure
import com.mivotor.invoices.ui.splash.SplashState.Idle
import com.mivotor.invoices.ui.splash.SplashState.Ready
import com.mivotor.invoices.ui.splash.SplashState.Retry
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.startup.SignInOptionRequest
import app.tutorial.ResetTutorialAction
import app.ui.support.SyncController2
import authfragment.isSixDigitCode

internal suspend fun SplashViewModel.runStartupRoutine(
    authState: AuthState?,
    userInfoFailureReason: Throwable?
) {
    val needRnMigration = withContext(Dispatchers.IO) { isNeedRnMigration() }

    // Every path in this branch returns, so authState is ignored whenever migration is needed.
    if (needRnMigration) {
        withContext(Dispatchers.IO) { ResetTutorialAction(finishTutorial)() }

        // A running migration is treated like a finished one, and both give Ready.
        if (RnMigrationService.isRunning.get()) {
            splashEvents.value = Ready.instance
            return
        }

        val isRnMigrationFinished = withContext(Dispatchers.IO) { isRnMigrationFinished() }
        if (isRnMigrationFinished) {
            splashEvents.value = Ready.instance
            return
        }

        // A missing "code" entry falls back to an empty string before the six-digit check.
        val migrationFailureCode = savedStateHandle.get<String>("code") ?: ""
        if (migrationFailureCode.isSixDigitCode()) {
            splashEvents.value = Failure(null)
        } else {
            splashEvents.value = Done.instance
        }
        return
    }

    when (authState) {
        AuthState.AUTHORIZED -> {
            // The legal-entity check wins over the sign-in request; when it holds, a sync is
            // queued and Cancelled is set.
            val shouldUpdateLegalEntities = withContext(Dispatchers.IO) { isNeedToShowLegalEntityImportantUpdateScreen() }
            if (shouldUpdateLegalEntities) {
                SyncController2.enqueueSync(contextProvider)
                splashEvents.value = SplashState.Cancelled.instance
                return
            }
            // If this request returns false, the user is logged out and Failure carries no cause.
            if (withContext(Dispatchers.IO) { SignInOptionRequest(isTermsOfUsePrivacyPolicy)(this) }) {
                SyncController2.enqueueSync(contextProvider)
                splashEvents.value = Idle.instance
                return
            }
            logoutUser.logout()
            splashEvents.value = Failure(null)
        }

        AuthState.NEW_USER -> {
            launch { updateSplashStatus() }
        }

        AuthState.UNAUTHORIZED -> {
            // Without the welcome screen the user is logged out and Failure carries no cause.
            if (withContext(Dispatchers.IO) { needShowWelcomeScreen() }) {
                splashEvents.value = Retry.instance
            } else {
                logoutUser.logout()
                splashEvents.value = Failure(null)
            }
        }

        // No auth state means loading the user info failed
        null -> splashEvents.value = Failure(userInfoFailureReason)

        else -> {}
    }
}
