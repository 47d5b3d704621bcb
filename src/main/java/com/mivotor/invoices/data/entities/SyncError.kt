/*
 * Pairs an error message with an optional payload of any type P, which is null by default.
 */
package com.mivotor.invoices.data.entities

data class SyncError<P>(
    val error: String,
    val payload: P? = null
)
