package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction

/**
 * Holds the Stripe action for callers that receive only this wrapper; no behavior of its own.
 */
class LegalEntityStripeApiHolder(val legalEntityStripeApi: LegalEntityStripeAction)
