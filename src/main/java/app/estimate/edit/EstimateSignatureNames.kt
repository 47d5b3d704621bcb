package app.estimate.edit

import app.onboarding2.LegalEntitiesRepositoryHolder
import app.onboarding2.LegalEntitySaver
import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// The names estimateSignatureBlock calls the estimate editor's legal-entity stores by.

/** Whether any legal entity is stored locally. */
suspend fun LegalEntitiesRepositoryHolder.hasLegalEntities(): Boolean =
    withContext(Dispatchers.IO) { legalEntitiesRepository.hasEntities() }

/** Stores a new legal entity (stamped with the current time). */
suspend fun LegalEntitySaver.add(legalEntity: LegalEntity) = updateLegalEntityTimestamp(legalEntity)
