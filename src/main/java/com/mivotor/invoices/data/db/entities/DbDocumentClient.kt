/*
 * Mirrors DbClient's name, contact and address fields but binds them to one document through docId
 * and keeps the source clientId. It has no timestamps, and pk defaults to 0.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Address

class DbDocumentClient(
    var pk: Long = 0,
    val clientId: String,
    val docId: String,
    var billingAddress: Address?,
    var shippingAddress: Address?,
    var email: String?,
    var mobilePhone: String? = null,
    var name: String,
    var note: String? = null,
    var phone: String? = null,
)
