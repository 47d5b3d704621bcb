/*
 * Internal-error subtype that passes the fixed code 500 to SaldoApiException; cause defaults to
 * null.
 */
package saldo.auth.sso.entities.error

class SaldoApiInternalErrorException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(500, message, cause)
