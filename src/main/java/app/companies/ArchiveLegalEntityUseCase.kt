package app.companies

import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao

/**
 * Archives a business: it leaves the lists, and its new timestamp sends the change with the next
 * sync.
 */
class ArchiveLegalEntityUseCase(private val legalEntitiesRepository: LegalEntityDao) {

    fun deleteLegalEntity(legalEntity: LegalEntity): LegalEntity =
        legalEntitiesRepository.saveEntity(
            legalEntity.copy(archived = true, updatedAt = System.currentTimeMillis())
        )
}
