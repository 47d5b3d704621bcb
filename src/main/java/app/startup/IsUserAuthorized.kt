package app.startup

import app.billing.SsoAuthManager
import saldo.auth.entities.AuthSession

/**
 * Whether a user is signed in to the SSO: any stored session other than the local one.
 */
class IsUserAuthorized(private val authManager: SsoAuthManager) {
    operator fun invoke(): Boolean =
        (authManager.getAuthState()?.authSession ?: AuthSession.LOCAL) != AuthSession.LOCAL
}
