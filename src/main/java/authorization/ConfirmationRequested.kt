package authorization

import app.auth.AuthModule
import app.billing.SsoAuthManager
import io.reactivex.Single

/**
 * Whether a code was sent to an e-mail less than 30 minutes ago (the SSO auth state's
 * confirmation code), so the code step can be shown again.
 */
class ConfirmationRequested(private val authModule: SsoAuthManager) {
    operator fun invoke(): Single<Boolean> = Single.fromCallable {
        AuthModule.updateAuthState()
        authModule.getAuthState()?.confirmationCode?.isValid == true
    }
}
