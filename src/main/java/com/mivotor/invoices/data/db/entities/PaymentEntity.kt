/*
 * Holds one payment linked to an invoice by invoiceId; id and invoiceId cannot be reassigned after
 * construction.
 */
package com.mivotor.invoices.data.db.entities

import saldo.utils.entities.Money

class PaymentEntity(
    val id: String,
    val invoiceId: String,
    var amount: Money = Money(0),
    var type: String,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
)
