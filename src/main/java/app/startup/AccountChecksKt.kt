package app.startup

import app.auth.AuthModule
import app.billing.SsoAuthManager
import data.dao.AccountRepository
import saldo.auth.entities.PurchaseState

// The account checks the startup lambdas ask of the account repository. The account is the SSO
// sign-in; the subscription is the purchase state the billing chain publishes, and an unknown
// state counts as no subscription.

fun AccountRepository.hasAccount(): Boolean = SsoAuthManager.getAuthState()?.needAuth == false

fun AccountRepository.hasAccountFlag(): Boolean = hasAccount()

fun AccountRepository.hasActiveSubscription(): Boolean {
    val state = AuthModule.cacheByKey["purchase_state_value"] as PurchaseState?
    return state != null && state != PurchaseState.Free
}
