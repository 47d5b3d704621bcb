package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction

/**
 * Carries the Stripe action; no behavior of its own.
 */
class LegalEntityStripeApiCarrier(val legalEntityStripeApi: LegalEntityStripeAction)
