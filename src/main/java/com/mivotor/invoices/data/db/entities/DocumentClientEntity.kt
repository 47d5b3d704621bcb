/*
 * Client details linked to a document through docId and clientId, which are fixed once built; pk
 * defaults to 0.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class DocumentClientEntity(
    var pk: Long = 0,
    val clientId: String,
    val docId: String,
    var billingAddress: Address?,
    var shippingAddress: Address?,
    var email: String?,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null
)
