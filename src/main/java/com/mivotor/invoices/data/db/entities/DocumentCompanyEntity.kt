/*
 * Company details linked to a document through docId and companyId; pk defaults to 0. Unlike
 * CompanyEntity, it has no signature, timestamps or sync fields.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class DocumentCompanyEntity(
    var pk: Long = 0,
    val docId: String,
    val companyId: String,
    val address: Address?,
    var businessName: String,
    var email: String? = null,
    var logo: String? = null,
    var mobilePhone: String? = null,
    var ownerName: String? = null,
    var phone: String? = null,
    var taxId: String? = null,
    var terms: String? = null,
    var website: String? = null,
)
