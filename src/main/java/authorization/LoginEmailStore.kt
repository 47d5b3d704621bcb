package authorization

import app.billing.SsoAuthManager

/**
 * The e-mail the last sign-in code was sent to, as the SSO storage keeps it.
 */
class LoginEmailStore(private val authModule: SsoAuthManager) {
    fun getLastEmail(): Lazy<String?> = lazy { authModule.storage.getString("sso_auth_email", null) }
}
