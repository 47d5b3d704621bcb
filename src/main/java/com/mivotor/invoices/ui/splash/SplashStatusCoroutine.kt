/*
 * Posts a Step state wrapping whatever getOnboardingStep returns.
 */
package com.mivotor.invoices.ui.splash

import com.mivotor.invoices.ui.splash.SplashState.Step

internal suspend fun SplashViewModel.updateSplashStatus() {
    splashEvents.postValue(getOnboardingStep.execute().let(::Step))
}
