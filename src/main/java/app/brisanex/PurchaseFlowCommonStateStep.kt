/*
 * Purchase-flow step: it ignores the support-service result it is given, logs, and continues with
 * the deferred common-state update from PurchaseUpdates.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object PurchaseFlowCommonStateStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(isUserUpdatedInSupportService: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: purchaseFlow: updateCommonStateLiveData()")
        return PurchaseUpdates.commonStateUpdate()
    }
}
