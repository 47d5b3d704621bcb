/*
 * Serializable response body holding two string lists: error messages and additional information.
 */
package saldo.auth.sync.entities.res

import kotlinx.serialization.Serializable

@Serializable
data class ErrorResponse(
    val errors: List<String>,
    val additionalInfo: List<String>
)
