package support

import app.billing.SsoAuthManager
import app.billing.SupportChatManager
import io.intercom.android.sdk.Intercom
import io.reactivex.rxjava3.core.Single
import saldo.auth.sso.entities.SSOUser

/**
 * Sends the stored SSO user's attributes (and the purchase state) to the support chat.
 */
object SupportServiceUpdater {
    fun updateUserInSupportService(): Single<Boolean> = Single.fromCallable {
        Intercom.client().updateUser(SupportChatManager.prepareUserAttributes(SsoAuthManager.storage.getObject<SSOUser>("sso_user")))
        true
    }
}
