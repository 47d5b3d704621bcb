package stripe

import app.billing.SsoAuthManager
import com.mivotor.invoices.data.entities.IntegrationState
import io.reactivex.Single

/**
 * The account-level Stripe state of the older payment-options screen: configured when the cached
 * SSO user's Stripe onboarding is complete.
 */
class GetStripeIntegrationState {
    fun fetch(): Single<IntegrationState> = Single.fromCallable {
        val user = runCatching { SsoAuthManager.loadSsoUser().blockingGet() }.getOrNull()
        if (user?.stripeIntegration?.onBoardingCompleted == true) IntegrationState.Configured else IntegrationState.Unconfigured
    }
}
