/*
 * Unauthorized subtype that passes the fixed code 401 to SaldoApiException; cause defaults to
 * null.
 */
package saldo.auth.sso.entities.error

class SaldoApiUnauthorizedException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(401, message, cause)
