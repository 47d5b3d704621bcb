package com.mivotor.invoices.data.entities

/**
 * How taxes are applied: not at all, per item or on the total
 */
enum class TaxType {
    /**
     * NONE means no tax is applied.
     */
    NONE,
    PER_ITEM,
    ON_TOTAL
}
