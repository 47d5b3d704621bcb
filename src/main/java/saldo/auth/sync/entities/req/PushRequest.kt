/*
 * Wraps a list of events for kotlinx serialization; because E is covariant, a PushRequest<Sub> can
 * be used as a PushRequest<Super>.
 */
package saldo.auth.sync.entities.req

import kotlinx.serialization.Serializable

@Serializable
data class PushRequest<out E>(val events: List<E>)
