package usecases

import com.mivotor.invoices.data.network.api.StripeService
import kotlinx.coroutines.rx2.await

/** The account-level Stripe onboarding link of the older Stripe connect screens (GET v3/stripe/connect). */
class GetStripeOnboardingUrlUseCase(val stripeService: StripeService)

/** Tells the server that the account-level Stripe onboarding is done (GET v3/stripe/connected), once connected. */
class FinishIntegrationUseCase(private val stripeService: StripeService) {
    suspend fun finishIfNeeded(isConnected: Boolean) {
        if (isConnected) stripeService.notifyConnectedToStripe().await()
    }
}
