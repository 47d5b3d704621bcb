/*
 * Restore-flow step: it discards the send-to-SSO result and continues with fetchSsoAccount, which
 * emits true without a request for local sessions.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object RestoreFlowFetchSsoAccountStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(sendPurchasesToSsoResult: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: fetchSSOUser()")
        return PurchaseUpdates.fetchSsoAccount()
    }
}
