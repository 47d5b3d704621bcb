/*
 * Open base error that extends Throwable directly, not Exception, so a catch of Exception does not
 * catch it.
 */
package saldo.auth.sso.entities.error

open class SaldoException(
    message: String?,
    cause: Throwable?
) : Throwable(message, cause)
