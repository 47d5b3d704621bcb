package app.legalentity.stripe

import app.stripe.migration.LegalEntityStripeAction

/**
 * Carries the Stripe action; no behavior of its own.
 */
class LegalEntityStripeApiRef(val legalEntityStripeApi: LegalEntityStripeAction)
