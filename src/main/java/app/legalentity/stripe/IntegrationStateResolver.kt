/*
 * Derives a user's Stripe IntegrationState, which is Configured only when the integration is both
 * active and onboarded, so an active integration with onboarding unfinished gives Unconfigured.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.IntegrationState
import saldo.auth.sso.entities.SSOUser

object IntegrationStateResolver : Function1<SSOUser, IntegrationState> {
    override fun invoke(user: SSOUser): IntegrationState {
        // Throws IllegalArgumentException when the user has no Stripe integration.
        val stripeIntegration = requireNotNull(user.stripeIntegration)
        return if (stripeIntegration.isActive && stripeIntegration.onBoardingCompleted) IntegrationState.Configured else IntegrationState.Unconfigured
    }
}
