/*
 * A stored client owned by one accounting entity through its numeric id, with optional billing and
 * shipping addresses and contact fields. Both timestamps default to the moment of construction in
 * epoch milliseconds, and archived defaults to false.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class DbClient(
    val id: String,
    val accountingEntityId: Long,
    var billingAddress: Address?,
    var shippingAddress: Address?,
    var email: String?,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
)
