/*
 * Client record with optional addresses and contacts. updatedAt defaults to the creation time,
 * archived to false, and syncState to 0 with syncError null.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class ClientEntity(
    val id: String,
    var billingAddress: Address?,
    var shippingAddress: Address?,
    var email: String?,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null,
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    var syncState: Int? = 0,
    var syncError: String? = null,
)
