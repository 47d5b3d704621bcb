package app.support

import app.billing.SsoAuthManager
import app.billing.SupportChatManager
import io.reactivex.rxjava3.core.Single
import saldo.auth.sso.entities.SSOUser

/**
 * Logs the support chat in as the stored SSO user, or anonymously by device when none is signed in.
 */
object SupportServiceAuthorizer {
    fun authorize(): Single<Boolean> = Single.fromCallable {
        SupportChatManager.login(SsoAuthManager.storage.getObject<SSOUser>("sso_user"))
        true
    }
}
