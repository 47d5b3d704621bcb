/*
 * Request body with a subject and message text, serializable through kotlinx.serialization.
 */
package saldo.auth.entities.api.req

import kotlinx.serialization.Serializable

@Serializable
data class SupportEmailRequest(
    val subject: String,
    val messageBody: String,
)
