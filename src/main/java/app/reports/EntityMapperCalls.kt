package app.reports

import com.mivotor.invoices.data.entities.DocumentLegalEntity

/** The document callbacks' name for the EntityMapper.kt mappings of a document's legal entity. */
object EntityMapper {
    fun toLegalEntity(entity: DocumentLegalEntity, accountingEntityId: Long) = entity.toNewLegalEntity(accountingEntityId)
    fun toNewLegalEntity(entity: DocumentLegalEntity, accountingEntityId: Long) = entity.toNewLegalEntity(accountingEntityId)
}
