package saldo.auth.sso.entities.error

/**
 * A call that reached the server and failed with HTTP status [code].
 */
open class SaldoApiException(
    val code: Int,
    message: String?,
    cause: Throwable? = null
) : SaldoException(message, cause)
