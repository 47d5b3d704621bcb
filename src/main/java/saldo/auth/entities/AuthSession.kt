package saldo.auth.entities

/**
 * How the user is signed in: LOCAL means not signed in to the SSO (stored under "sso_auth_session").
 */
enum class AuthSession {
    LOCAL,
    EMAIL,
    GOOGLE
}
