/*
 * Converts one DbLegalEntity into a LegalEntity through toLegalEntity, for use wherever a plain
 * function is expected.
 */
package app.reports

import com.mivotor.invoices.data.db.entities.DbLegalEntity
import com.mivotor.invoices.data.entities.LegalEntity

internal object LegalEntityMapper : Function1<DbLegalEntity, LegalEntity> {
    override fun invoke(it: DbLegalEntity): LegalEntity {
        return it.toLegalEntity()
    }

}
