package stripe

import com.mivotor.invoices.data.entities.IntegrationState
import io.reactivex.Single

/**
 * Stand-in: the account-level Stripe state of the older payment-options screen. Stripe is
 * connected per legal entity now (LegalEntityStripeController); at account level it is not
 * configured.
 */
class GetStripeIntegrationState {
    fun fetch(): Single<IntegrationState> = Single.just(IntegrationState.Unconfigured)
}
