/*
 * Generic serializable response holding a list of events of type E and a Long lastUpdated value.
 */
package saldo.auth.sync.entities.res

import kotlinx.serialization.Serializable

@Serializable
data class FetchResponse<E>(
    val lastUpdated: Long,
    val events: List<E>
)
