/*
 * Holds a payment option as type and payload strings, starting unarchived with syncState 0 and no
 * syncError.
 */
package com.mivotor.invoices.data.db.entities

class PaymentOptionsEntity(
    var id: String,
    val name: String? = null,
    val payload: String,
    val type: String,
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    var syncState: Int? = 0,
    var syncError: String? = null,
)
