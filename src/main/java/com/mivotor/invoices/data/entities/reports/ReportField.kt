/*
 * One typed value in a report line, where the type tag is what DataReport checks against
 * requiredTypes and orders fields by.
 */
package com.mivotor.invoices.data.entities.reports

/**
 * formattedValue defaults to value.toString(), so a null value gives the text "null" unless a
 * formatted value is passed in.
 */
data class ReportField<out T>(val type: Type, val value: T, val formattedValue: String = value.toString()) {
    enum class Type {
        MONTH_IDX,
        RECEIVED,
        WAITING,
        OVERDUE,
        DATE,
        INVOICE_DATE,
        CLIENT,
        SUBTOTAL,
        TOTAL,
        TAX,
        DISCOUNT,
        SHIPPING,
        AMOUNT_PAID,
        AMOUNT_OWED,
        NUMBER_OF_INVOICES,
        AVERAGE_PRICE,
        ITEM,
        QUANTITY_OF_ITEMS,
        RATE,
        INVOICE_NUMBER,
        PAYMENT_TYPE
    }

}
