/*
 * Loads a legal entity by id synchronously, blocking the calling thread on the load through
 * runBlocking. A missing entity throws IllegalArgumentException.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.LegalEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking

class LoadLegalEntityCallable(
    private val repository: LegalEntityRepository,
    private val legalEntityId: String
) : Callable<LegalEntity> {
    override fun call(): LegalEntity = runBlocking {
        requireNotNull(repository.loadLegalEntityById.loadLegalEntity(legalEntityId))
    }
}
