package usecase

import app.billing.SsoAuthManager
import saldo.auth.entities.Account
import saldo.auth.sso.entities.SSOUser
import javax.inject.Inject

/** The account this device is signed in with: the SSO user the sign-in stored; null when signed out. */
class GetLocalAccount @Inject constructor() {
    fun execute(): Account? = SsoAuthManager.storage.getObject<SSOUser>("sso_user")?.let { Account(email = it.email) }
}
