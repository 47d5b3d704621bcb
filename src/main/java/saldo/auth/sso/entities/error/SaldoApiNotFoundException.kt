/*
 * Not-found subtype that passes the fixed code 404 to SaldoApiException; cause defaults to null.
 */
package saldo.auth.sso.entities.error

class SaldoApiNotFoundException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(404, message, cause)
