/*
 * Whatever Boolean it receives, it returns a SingleFromCallable that runs LoadLegalEntityCallable
 * for the fixed id, so the load waits until subscription.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.LegalEntity
import io.reactivex.internal.operators.single.SingleFromCallable as f_2

class LoadLegalEntityFunction(private val repository: LegalEntityRepository, private val legalEntityId: String) : Function1<Boolean, f_2<LegalEntity>> {
    override fun invoke(input: Boolean): f_2<LegalEntity> {
        return f_2(LoadLegalEntityCallable(repository, legalEntityId))
    }
}
