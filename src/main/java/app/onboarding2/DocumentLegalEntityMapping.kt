package app.onboarding2

import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.LegalEntity

/**
 * The business as a document keeps it: a copy of its name, contacts, address, logo and signature,
 * linked to the business by its id. The document's own id (docId) is not part of the copy.
 */
fun LegalEntity.asDocumentLegalEntity(@Suppress("UNUSED_PARAMETER") docId: String?) = DocumentLegalEntity(
    legalName = legalName,
    email = email,
    taxNumber = taxNumber,
    noteForClients = noteForClients,
    phone = phone,
    website = website,
    logo = logo,
    signature = signature,
    address = address?.copy(),
    legalEntityId = id,
)
