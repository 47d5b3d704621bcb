package payments

import app.billing.SsoAuthManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/** Whether the signed-in user's account-level Stripe onboarding is complete (the cached SSO user's stripeIntegration). */
class IsStripeConnectedUseCase {
    operator fun invoke(params: Unit): Flow<Boolean> = flow {
        val user = runCatching { SsoAuthManager.loadSsoUser().blockingGet() }.getOrNull()
        emit(user?.stripeIntegration?.onBoardingCompleted == true)
    }.flowOn(Dispatchers.IO)
}

/** Stand-in: nothing of the older Stripe connecting screen reads it; the screen's injected field. */
class StripeRepository
