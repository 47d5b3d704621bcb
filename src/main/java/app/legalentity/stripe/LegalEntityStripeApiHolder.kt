package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionReq
import com.mivotor.invoices.data.network.entities.stripe.PatchStripeConnectionType
import io.reactivex.Completable

/**
 * Disconnects Stripe from a legal entity.
 */
class LegalEntityStripeApiHolder(val legalEntityStripeApi: LegalEntityStripeAction) {
    /** Disconnects the legal entity's Stripe account. */
    operator fun invoke(legalEntityId: String): Completable = legalEntityStripeApi.patchConnection(
        legalEntityId, PatchStripeConnectionReq(PatchStripeConnectionType.DISCONNECT)
    )
}
