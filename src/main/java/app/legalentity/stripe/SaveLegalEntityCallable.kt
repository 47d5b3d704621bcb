/*
 * Blocks on updateLegalEntityTimestamp for the given entity and returns the entity it yields.
 * UiEventLambda kind 0 defers this call inside a SingleFromCallable.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.LegalEntity
import java.util.concurrent.Callable
import kotlinx.coroutines.runBlocking

class SaveLegalEntityCallable(val repository: LegalEntityRepository, private val legalEntity: LegalEntity) : Callable<LegalEntity> {
    override fun call(): LegalEntity = runBlocking { repository.saveLegalEntity.updateLegalEntityTimestamp(legalEntity) }
}
