package saldo.auth.entities

/**
 * An e-mail one-time code that was requested; valid for 30 minutes after the request.
 */
data class ConfirmationCode(
    val email: String,
    val isValid: Boolean
)
