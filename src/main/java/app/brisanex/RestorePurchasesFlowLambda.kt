/*
 * Restore-flow callback that ignores its Boolean, logs the step, then returns whatever the
 * common-state update returns.
 */
package app.brisanex

import app.auth.AuthModule

internal object RestorePurchasesFlowLambda : Function1<Boolean, Any> {
    override fun invoke(restorePurchase: Boolean) = run {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: updateCommonStateLiveData()")

        PurchaseUpdates.commonStateUpdate()
    }
}
