/*
 * Names discount kinds; strings parse leniently, null or unknown names giving PERCENTAGE.
 */
package com.mivotor.invoices.data.entities

enum class DiscountType {
    PERCENTAGE, AMOUNT;
}

fun String?.toDiscountType() = try {
    this?.let { DiscountType.valueOf(it) } ?: DiscountType.PERCENTAGE
} catch (e: IllegalArgumentException) {
    DiscountType.PERCENTAGE
}
