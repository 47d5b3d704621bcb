/*
 * Company profile record. id, address and businessName must be passed, and the other nullable
 * fields default to null. updatedAt takes the construction time; id, address, updatedAt, archived
 * and syncState are read-only.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class CompanyEntity(
    val id: String,
    val address: Address?,
    var businessName: String,
    var email: String? = null,
    var logo: String? = null,
    var mobilePhone: String? = null,
    var ownerName: String? = null,
    var phone: String? = null,
    var signature: String? = null,
    var taxId: String? = null,
    var terms: String? = null,
    var website: String? = null,
    val updatedAt: Long = System.currentTimeMillis(),
    val archived: Boolean = false,
    val syncState: Int? = 0,
    var syncError: String? = null,
)
