/*
 * Holds a badge id with a menu and an optional subMenu.
 */
package com.mivotor.invoices.data.db.entities

class BadgeEntity(
    var id: Long = 0,
    var menu: String,
    var subMenu: String?
)
