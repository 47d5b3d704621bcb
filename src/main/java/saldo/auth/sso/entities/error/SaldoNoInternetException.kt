/*
 * Subclass of SaldoException rather than SaldoApiException, so it takes no numeric code; cause
 * defaults to null.
 */
package saldo.auth.sso.entities.error

class SaldoNoInternetException(
    message: String?,
    cause: Throwable? = null
) : SaldoException(message, cause)
