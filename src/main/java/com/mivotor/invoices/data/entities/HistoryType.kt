/*
 * Kinds of document history events; Invoice maps paid states to three of them.
 */
package com.mivotor.invoices.data.entities

enum class HistoryType {
    CREATED, SENT, PRINTED, OPENED, OVERDUE, PARTIALLY_PAID, OVERPAID, FULLY_PAID, CLIENT_SIGNED
}
