/*
 * Forbidden subtype that passes the fixed code 403 to SaldoApiException; cause defaults to null.
 */
package saldo.auth.sso.entities.error

class SaldoApiForbiddenException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(403, message, cause)
