/*
 * A stored item owned by one accounting entity, with a Money price defaulting to zero and an
 * optional tax and description. It also holds creation and update times in epoch milliseconds and
 * an archived flag that defaults to false.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Tax
import saldo.utils.entities.Money

class DbItem(
    var id: String,
    var name: String,
    val accountingEntityId: Long,
    var price: Money = Money(0L),
    var isTaxable: Boolean,
    var tax: Tax? = null,
    var description: String? = null,
    var createdAt: Long = System.currentTimeMillis(),
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
)
