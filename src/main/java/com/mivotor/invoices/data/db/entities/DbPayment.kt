/*
 * Stores one payment linked to an invoice through invoiceId, with its method type, an amount
 * defaulting to zero, and timestamps.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.PaymentMethodType
import saldo.utils.entities.Money

class DbPayment(
    val id: String,
    val invoiceId: String,
    var amount: Money = Money(0),
    var type: PaymentMethodType,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis()
)
