/*
 * Purchase-flow step: it discards its Boolean input, logs, and returns the deferred purchase
 * live-data update that PurchaseUpdates builds.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object PurchaseFlowLiveDataStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(isInSupportService: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: purchaseFlow: updatePurchaseLiveData()")
        return PurchaseUpdates.purchaseLiveDataUpdate()
    }
}
