/*
 * Plain holder for an item's editable fields, with no behavior of its own.
 */
package com.mivotor.invoices.data.db.entities

import com.mivotor.invoices.data.entities.Tax

import saldo.utils.entities.Money

/**
 * updatedAt takes the clock time at construction and does not change by itself afterwards.
 */
class ItemEntity(
    var name: String,
    var price: Money = Money(0),
    var isTaxable: Boolean,
    var tax: Tax? = null,
    var description: String? = null,
    var updatedAt: Long = System.currentTimeMillis(),
    var archived: Boolean = false,
    var syncState: Int? = 0,
    var syncError: String? = null,
)
