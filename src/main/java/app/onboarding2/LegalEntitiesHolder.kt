package app.onboarding2

import androidx.lifecycle.LiveData
import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao

/**
 * Holds the legal entity DAO for callers that share it.
 */
class LegalEntitiesHolder(val legalEntitiesRepository: LegalEntityDao) {
    /** The legal entity's updates, as the editors show them. */
    operator fun invoke(id: String): LiveData<LegalEntity> = legalEntitiesRepository.observeEntityName(id)
}
