package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import coroutines.CoroutineDispatchers
import coroutines.withContext
import data.dao.LegalEntityDao

class LegalEntityArchiveFilter(
    val legalEntitiesRepository: LegalEntityDao,
    val saveLegalEntity: LegalEntitySaver
) {

    /**
     * Archived entities are skipped. Each active one gets the action, then a fresh timestamp.
     */
    suspend fun forEachActiveLegalEntity(action: (LegalEntity) -> Unit) =
        withContext(CoroutineDispatchers.io) {
            legalEntitiesRepository.listEntityNames()
                .filterNot { legalEntity -> legalEntity.archived }
                .forEach { legalEntity ->
                    action(legalEntity)
                    // The saved copy is discarded; the action already received the unstamped
                    // entity.
                    saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
                }
        }
}
