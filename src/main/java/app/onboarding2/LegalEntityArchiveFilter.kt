/*
 * Applies a change to every non-archived legal entity on the IO dispatcher. Each entity is then
 * saved with a fresh timestamp through LegalEntitySaver.
 */
package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import data.dao.LegalEntityDao

class LegalEntityArchiveFilter(
    val legalEntitiesRepository: LegalEntityDao,
    val saveLegalEntity: LegalEntitySaver
) {

    suspend fun forEachActiveLegalEntity(action: LegalEntity.() -> Unit) =
        withContext(Dispatchers.IO) {
            legalEntitiesRepository.listEntityNames()
                .filterNot { legalEntity -> legalEntity.archived }
                .forEach { legalEntity ->
                    action(legalEntity)
                    // Runs after the action so the saved copy carries the change; saves run one at
                    // a time, in list order, and archived entities are never saved.
                    saveLegalEntity.updateLegalEntityTimestamp(legalEntity)
                }
        }

    /** The onboarding steps' form: the change goes to every active legal entity, which is then saved. */
    suspend operator fun invoke(change: LegalEntity.() -> Unit) = forEachActiveLegalEntity(change)
}
