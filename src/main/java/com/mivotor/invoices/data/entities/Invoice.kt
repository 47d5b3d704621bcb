/*
 * Extension helpers for Invoice and DueType. They derive a due date from a due type, clone an
 * invoice with an optional post-copy hook, and map paid-state strings to HistoryType values.
 */
package com.mivotor.invoices.data.entities

import org.joda.time.DateTime

/**
 * Derives the due date from dueType: DAYS_7 gives the issue date plus seven days. NONE yields
 * null, and CUSTOM_DATE returns the stored dueDate, which may itself be null.
 */
fun Invoice.getDueDateByType() : DateTime? {
    return when(dueType) {
        DueType.NONE -> null
        DueType.ON_RECEIPT -> issueDate
        DueType.NEXT_DAY -> issueDate.plusDays(1)
        DueType.DAYS_7 -> issueDate.plusDays(7)
        DueType.DAYS_30 -> issueDate.plusDays(30)
        DueType.CUSTOM_DATE -> dueDate
    }
}

/**
 * Same mapping for callers holding dates but no Invoice. Since `when` is exhaustive, a new DueType
 * value stops both functions compiling until it is handled.
 */
fun DueType.getDueDateByType(issueDate: DateTime, dueDate: DateTime?) : DateTime? {
    return when(this) {
        DueType.NONE -> null
        DueType.ON_RECEIPT -> issueDate
        DueType.NEXT_DAY -> issueDate.plusDays(1)
        DueType.DAYS_7 -> issueDate.plusDays(7)
        DueType.DAYS_30 -> issueDate.plusDays(30)
        DueType.CUSTOM_DATE -> dueDate
    }
}

fun Invoice.clone(action: (Invoice) -> Unit = {}) : Invoice {
    return copy(
        subtotal = subtotal.copy(),
        total = total.copy(),
        discount = discount?.copy(),
        shippingAmount = shippingAmount?.copy(),
        taxes = taxes.map { it.copy() }.toMutableList(),
        documentItems = documentItems.map { it.copy(
            price = it.price.copy(),
            subtotal = it.subtotal.copy(),
            total = it.total.copy(),
            taxAmount = it.taxAmount.copy()
        ) }.toMutableList(),
        payments = payments.map { it.copy() }.toMutableList(),
        photos = photos.toMutableList()
    ).apply {
        // The hook runs on the new copy before it is returned, so changes made here never touch
        // the source invoice.
        action.invoke(this)
    }
}

/**
 * Exact, case-sensitive match on paidState; any other string yields null.
 */
fun Invoice.getDocHistoryType() : HistoryType? {
    return when(paidState) {
        "Paid" -> HistoryType.FULLY_PAID
        "Partially_paid" -> HistoryType.PARTIALLY_PAID
        "Over_paid" -> HistoryType.OVERPAID
        else -> null
    }
}

/**
 * Applies the same mapping to paidStateForDate(date) instead of paidState.
 */
fun Invoice.getDocHistoryTypeForDate(date: Long) : HistoryType? {
    return when(paidStateForDate(date)) {
        "Paid" -> HistoryType.FULLY_PAID
        "Partially_paid" -> HistoryType.PARTIALLY_PAID
        "Over_paid" -> HistoryType.OVERPAID
        else -> null
    }
}
