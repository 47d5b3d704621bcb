/*
 * Holds an error code string, a Long server time and a list of ErrorMessage entries.
 */
package saldo.auth.sso.entities.error

@Deprecated("")
data class ErrorDto(
    val code: String,
    val serverTime: Long,
    val errors: List<ErrorMessage>)
