package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import data.dao.LegalEntityDao
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LegalEntityRepository(private val legalEntitiesRepository: LegalEntityDao) {

  /**
   * The result, including null, passes through from findEntityByName unchanged.
   */
  suspend fun loadLegalEntity(name: String): LegalEntity? {
    // Load the legal entity on the IO dispatcher
    return withContext(Dispatchers.IO) {
      legalEntitiesRepository.findEntityByName(name)
    }
  }

  suspend operator fun invoke(id: String): LegalEntity? = loadLegalEntity(id)

  /** The stored legal entity of this id, or null. */
  suspend fun findById(id: String): LegalEntity? = loadLegalEntity(id)
}
