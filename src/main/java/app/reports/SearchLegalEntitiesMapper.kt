/*
 * Converts the rows from a name search into LegalEntity objects, one by one with toLegalEntity,
 * keeping their order.
 */
package app.reports

import com.mivotor.invoices.data.db.entities.DbLegalEntity
import com.mivotor.invoices.data.entities.LegalEntity

internal object SearchLegalEntitiesMapper : Function1<List<DbLegalEntity>, List<LegalEntity>> {
    override fun invoke(entities: List<DbLegalEntity>): List<LegalEntity> {
        return entities.map { it.toLegalEntity() }
    }

}
