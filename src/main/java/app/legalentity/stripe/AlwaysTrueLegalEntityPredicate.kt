/*
 * A LegalEntity predicate that accepts every entity, whatever its fields.
 */
package app.legalentity.stripe

import com.mivotor.invoices.data.entities.LegalEntity

object AlwaysTrueLegalEntityPredicate : (LegalEntity) -> Boolean {
    override fun invoke(legalEntity: LegalEntity): Boolean = true
}
