package saldo.auth.entities

/**
 * The signed-in SSO account as the auth state shows it.
 */
data class Account(
    val email: String?
)
