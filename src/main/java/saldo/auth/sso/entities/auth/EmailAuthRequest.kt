package saldo.auth.sso.entities.auth

/**
 * Asks the SSO to send a one-time sign-in code to [email].
 */
data class EmailAuthRequest(val email: String)
