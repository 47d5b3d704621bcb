/*
 * Records a file by its string id together with a flag saying whether it has been synced.
 */
package com.mivotor.invoices.data.db.entities

class DbFile(
    val id: String,
    var synced: Boolean,
)
