/*
 * Marks a menu, and optionally one of its sub-menu entries, with a badge keyed by id.
 */
package com.mivotor.invoices.data.entities

data class Badge(
    val id: Long = 0L,
    val menu: Menu,
    val subMenu: SubMenu?,
) {
    enum class Menu {
        Invoices,
        Estimates,
        More
    }

    enum class SubMenu {
        InvoiceSyncError,
        EstimateSyncError,
        PaymentOptions
    }
}
