/*
 * The issuing legal entity's details attached to one document by docId, with optional contact
 * fields, tax number, logo, signature and address. legalEntityId may be null, and
 * disableStripePaymentLink defaults to false.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class DbDocumentLegalEntity(
    var pk: Long = 0,
    val docId: String,
    var legalName: String,
    var email: String?,
    var taxNumber: String?,
    var noteForClients: String?,
    var phone: String?,
    var website: String?,
    var logo: String?,
    var signature: String?,
    var address: Address?,
    val legalEntityId: String?,
    val disableStripePaymentLink: Boolean = false,
)
