/*
 * Restore-flow step: it ignores the local-restore flag and returns BillingManager's
 * connectToBilling Single, reached through the lazy billing field in PurchaseUpdates.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object RestoreFlowConnectBillingStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(restoredFromLocal: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: connectToBilling()")
        return PurchaseUpdates.billingLazy.value.connectToBilling()
    }
}
