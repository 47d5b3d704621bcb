package app.legalentity.stripe

import app.onboarding2.LegalEntityFetchHolder
import app.onboarding2.LegalEntitySaver
import app.stripe.migration.LegalEntityStripeAction

/**
 * Bundles the Stripe action with load and save so the callables above need one dependency.
 */
class LegalEntityRepository(val legalEntityStripeApi: LegalEntityStripeAction, val loadLegalEntityById: LegalEntityFetchHolder, val saveLegalEntity: LegalEntitySaver)
