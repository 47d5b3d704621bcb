package com.mivotor.invoices.ui2.important_update

import app.billing.SsoAuthManager

/** Reloads the SSO user and hands on whether its Stripe onboarding is complete. */
class ImportantUpdateRepository(private val authModule: SsoAuthManager, private val onStripeState: (Boolean) -> Unit) {
    fun refresh() {
        val user = authModule.loadSsoUser().blockingGet()
        onStripeState(user?.stripeIntegration.let { it != null && it.onBoardingCompleted })
    }
}
