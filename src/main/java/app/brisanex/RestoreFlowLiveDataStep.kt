/*
 * Restore-flow step: it ignores the support-service result, logs, and returns the deferred
 * purchase live-data update, the same stage the purchase flow uses.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object RestoreFlowLiveDataStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(isUserUpdatedInSupportService: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: updatePurchaseLiveData()")
        return PurchaseUpdates.purchaseLiveDataUpdate()
    }
}
