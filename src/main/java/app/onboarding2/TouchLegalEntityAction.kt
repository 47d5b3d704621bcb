/*
 * Saves a copy of a legal entity whose updatedAt is set to the current time in milliseconds.
 */
package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import sources.CompanyDataSource

class TouchLegalEntityAction(private val holder: CompanyDataSource) {

  suspend operator fun invoke(entity: LegalEntity) =
    holder.legalEntityDao.saveEntity(
      entity.copy(
        updatedAt = System.currentTimeMillis(),
      )
    )
}
