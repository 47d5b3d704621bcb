package saldo.auth.entities

/**
 * The SSO auth state that AuthModule.updateAuthState publishes.
 */
data class AuthState(
    val authSession: AuthSession,
    val account: Account,
    val confirmationCode: ConfirmationCode?
) {
    /**
     * True while the user is not signed in to the SSO.
     */
    val needAuth: Boolean
        get() = authSession == AuthSession.LOCAL
}
