/*
 * Gone subtype that passes the fixed code 410 to SaldoApiException; cause defaults to null.
 */
package saldo.auth.sso.entities.error

class SaldoApiGoneException(
    message: String?, cause: Throwable? = null
) : SaldoApiException(410, message, cause)
