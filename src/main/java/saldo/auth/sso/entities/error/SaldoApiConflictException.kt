/*
 * Conflict subtype that passes the fixed code 409 to SaldoApiException; cause defaults to null.
 */
package saldo.auth.sso.entities.error

class SaldoApiConflictException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(409, message, cause)
