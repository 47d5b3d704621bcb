/*
 * A badge record with a numeric id defaulting to 0, a menu name and an optional sub-menu name.
 */
package com.mivotor.invoices.data.db.entities

class DbBadge(
    var id: Long = 0,
    var menu: String,
    var subMenu: String?,
)
