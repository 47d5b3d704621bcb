/*
 * Looks up a legal entity locally, then fetches the server's copy. The local record supplies the
 * accounting entity id and legal name, and these search the first server page of up to 100
 * results.
 */
package app.onboarding2

import com.mivotor.invoices.data.entities.LegalEntity
import kotlinx.coroutines.rx2.await
import com.mivotor.invoices.data.network.api.crud.CrudController
import com.mivotor.invoices.data.network.entities.PagingResponse
import io.reactivex.Single

class FindLegalEntityByIdCoroutine(
    private val holder: LegalEntityFetchHolder,
    private val id: String
) {
    suspend operator fun invoke(): LegalEntity? {
        // A missing local entity gives null with no network call.
        return holder.getLegalEntity.findById(id)?.let { legalEntity ->
            val response = holder.crudApi.listLegalEntities(
                legalEntity.accountingEntityId,
                100,
                legalEntity.legalName,
            ).await()
            // Null when that page lacks this id; a response with no body fails the await with an
            // exception.
            response.results.firstOrNull { entity -> entity.id == id }
        }
    }

}

/** The first page (offset 0) of the accounting entity's legal entities matching search, as the server lists them. */
fun CrudController.listLegalEntities(accountingEntityId: Long, limit: Int, search: String?): Single<PagingResponse<LegalEntity>> =
    getLegalEntities(accountingEntityId, 0, limit, null, null, search).map { requireNotNull(it.body()) { "legal entities: HTTP ${it.code()}" } }
