/*
 * Line item of a document, linked by docId. The four Money amounts default to Money(0L) and are
 * not derived here from qty, price, tax or discount; order must be passed.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Discount
import com.mivotor.invoices.data.entities.Tax
import saldo.utils.entities.Money

class DocumentItemEntity(
    var pk: Long = 0,
    var itemName: String,
    var docId: String,
    var total: Money = Money(0L),
    var subtotal: Money = Money(0L),
    var taxAmount: Money = Money(0L),
    var price: Money = Money(0L),
    var qty: Double,
    var isTaxable: Boolean,
    var tax: Tax? = null,
    var discount: Discount? = null,
    var order: kotlin.Int
)
