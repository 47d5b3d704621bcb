/*
 * Purchase-flow step: it ignores the incoming purchase-update flag and continues with
 * fetchSsoAccount, which skips on its own for local sessions.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object PurchaseFlowFetchSsoUserStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(isPurchaseUpdated: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: purchaseFlow: fetchSSOUser()")
        return PurchaseUpdates.fetchSsoAccount()
    }
}
