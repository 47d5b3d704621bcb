/*
 * Produces an Estimate copy that calls `copy` on its amounts, on each item's four amounts and on
 * the shipping amount. It also rebuilds the item and photo lists as new mutable lists.
 */
package com.mivotor.invoices.data.entities

fun Estimate.clone(): Estimate {
    return copy(
        subtotal = subtotal.copy(),
        total = total.copy(),
        documentItems = documentItems.map {
            // Each item is copied with its own amount fields re-copied. Other item fields keep the
            // values the shallow data-class copy gives them.
            it.copy(
                price = it.price.copy(),
                subtotal = it.subtotal.copy(),
                total = it.total.copy(),
                taxAmount = it.taxAmount.copy()
            )
        }.toMutableList(),
        shippingAmount = shippingAmount?.copy(),
        photos = photos.toMutableList()
    )
}
