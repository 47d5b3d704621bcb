package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import suspending.await

class FindLegalEntityByIdCoroutine(
    private val holder: LegalEntityFetchHolder,
    private val id: String
) {
    /**
     * Returns null when the id is unknown locally or the fresh listing does not contain it.
     */
    suspend operator fun invoke(): LegalEntity? {
        // Searches by the stored entity's accounting entity and legal name, then keeps the exact
        // id match.
        return holder.getLegalEntity.findById(id)?.let { legalEntity ->
            val response = holder.crudApi.listLegalEntities(
                legalEntity.accountingEntityId,
                100,
                legalEntity.legalName,
                24
            ).await()
            response.results.firstOrNull { entity -> entity.id == id }
        }
    }

}
