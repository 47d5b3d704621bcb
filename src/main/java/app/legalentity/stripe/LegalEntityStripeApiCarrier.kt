package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction
import com.mivotor.invoices.data.network.entities.stripe.PutStripeConnectionReq
import io.reactivex.Completable

/**
 * The Stripe calls the integration screens make on the legal entity's account.
 */
class LegalEntityStripeApiCarrier(val legalEntityStripeApi: LegalEntityStripeAction) {
    /** Saves the account's settings (payment link on invoices, fees passed to clients). */
    operator fun invoke(legalEntityId: String, paymentLinkEnabled: Boolean, passFeesToClients: Boolean): Completable =
        legalEntityStripeApi.putConnection(legalEntityId, PutStripeConnectionReq(paymentLinkEnabled, passFeesToClients))
}
