package com.mivotor.invoices.ui.splash

import com.mivotor.invoices.ui.splash.SplashEvent.Step

/**
 * Emits a Step event built from the onboarding step that is fetched.
 */
internal suspend fun SplashViewModel.updateSplashStatus() {
    splashEvents.value = getOnboardingStep.execute().let(::Step)
}
