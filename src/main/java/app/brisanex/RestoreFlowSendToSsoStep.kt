/*
 * Restore-flow step: it discards the restored-purchase flag and returns the sendPurchasesToSso
 * chain, whose element type is left as a star projection.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object RestoreFlowSendToSsoStep : Function1<Boolean, SingleValue<*>> {
    override fun invoke(restoredGooglePurchase: Boolean): SingleValue<*> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: sendPurchasesToSSO()")
        return PurchaseUpdates.sendPurchasesToSso()
    }
}
