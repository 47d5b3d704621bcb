/*
 * Enumerates due-date choices, from none through fixed day counts to a custom date.
 */
package com.mivotor.invoices.data.entities

enum class DueType {
    NONE,
    ON_RECEIPT,
    NEXT_DAY,
    DAYS_7,
    DAYS_30,
    CUSTOM_DATE
}
