/*
 * Wraps a generic events list with an optional Long lastUpdated.
 */
package com.mivotor.invoices.data.network.entities

import androidx.annotation.Keep

@Keep
data class SyncPayload<T>(
    val lastUpdated: Long? = null,
    val events: List<T>
) {
    /**
     * An empty events list marks the final payload.
     */
    fun isLast() = events.isEmpty()
    fun isNotEmpty() = !events.isEmpty()
}
