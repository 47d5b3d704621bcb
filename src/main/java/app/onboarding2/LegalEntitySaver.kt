/*
 * Saves a legal entity on the IO dispatcher with updatedAt set to the current time.
 */
package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.dao.LegalEntityDao

class LegalEntitySaver(val legalEntitiesRepository: LegalEntityDao) {

    suspend fun updateLegalEntityTimestamp(legalEntity: LegalEntity): LegalEntity =
        withContext(Dispatchers.IO) {
            // The passed entity keeps its old timestamp; only the copy is saved and returned.
            legalEntitiesRepository.saveEntity(
                legalEntity.copy(
                    updatedAt = System.currentTimeMillis(),
                )
            )
        }
}
