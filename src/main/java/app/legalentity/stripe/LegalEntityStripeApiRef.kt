package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction
import io.reactivex.Single

/**
 * The Stripe calls the integration screens make on the legal entity's account.
 */
class LegalEntityStripeApiRef(val legalEntityStripeApi: LegalEntityStripeAction) {
    /** The Stripe onboarding URL of a new connection for the legal entity. */
    operator fun invoke(legalEntityId: String): Single<String> =
        legalEntityStripeApi.createConnection(legalEntityId).map { requireNotNull(StripeLinkUrlExtractor(it)) }
}
