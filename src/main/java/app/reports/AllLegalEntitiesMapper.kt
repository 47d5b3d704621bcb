/*
 * Turns a list of DbLegalEntity rows into LegalEntity objects, converting each with toLegalEntity
 * and keeping their order.
 */
package app.reports

import com.mivotor.invoices.data.db.entities.DbLegalEntity
import com.mivotor.invoices.data.entities.LegalEntity

internal object AllLegalEntitiesMapper : Function1<List<DbLegalEntity>, List<LegalEntity>> {
    override fun invoke(entities: List<DbLegalEntity>): List<LegalEntity> {
        return entities.map { it.toLegalEntity() }
    }
}
