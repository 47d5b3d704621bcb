/*
 * Pairs a file id with a reassignable synced flag.
 */
package com.mivotor.invoices.data.db.entities

class FileEntity(
    val id: String,
    var synced: Boolean,
)
