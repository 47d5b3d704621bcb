package app.legalentity.stripe

import app.onboarding2.LegalEntityRepository as LegalEntityFetchHolder
import app.onboarding2.LegalEntitySaver
import app.stripe.migration.LegalEntityStripeAction
import com.mivotor.invoices.data.entities.LegalEntity
import io.reactivex.Single

/**
 * Bundles the Stripe action with load and save so the callables above need one dependency.
 */
class LegalEntityRepository(val legalEntityStripeApi: LegalEntityStripeAction, val loadLegalEntityById: LegalEntityFetchHolder, val saveLegalEntity: LegalEntitySaver) {
    /**
     * After Stripe's onboarding: reads the connection, then saves the legal entity with a new
     * timestamp so the next sync sends it.
     */
    operator fun invoke(legalEntityId: String): Single<LegalEntity> =
        legalEntityStripeApi.getConnection(legalEntityId)
            .map { it.onboardingCompleted }
            .flatMap { LoadLegalEntityFunction(this, legalEntityId)(it) }
            .map { SaveLegalEntityCallable(this, it).call() }
}
