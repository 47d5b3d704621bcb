package saldo.auth.sso.entities.error

/**
 * One error line of an [ErrorDto].
 */
@Deprecated("")
data class ErrorMessage(val message: String)
