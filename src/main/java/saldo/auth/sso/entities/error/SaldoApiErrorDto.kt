/*
 * Holds an error's status number, error text, path and a type that may be null.
 */
package saldo.auth.sso.entities.error

data class SaldoApiErrorDto(
    val status: Int,
    val error: String,
    val path: String,
    val type: String?
)
