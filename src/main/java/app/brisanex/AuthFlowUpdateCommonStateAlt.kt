/*
 * Auth-flow step that logs and returns PurchaseUpdates.commonStateUpdate(), with the same log text
 * and call as AuthFlowUpdateCommonState.
 */
package app.brisanex

import app.auth.AuthModule

internal object AuthFlowUpdateCommonStateAlt : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: authFlow: updateCommonStateLiveData()")
        val obj = PurchaseUpdates.commonStateUpdate()
        return obj
    }
}
