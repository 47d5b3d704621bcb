/*
 * Auth-flow step that logs and returns PurchaseUpdates.restoreGooglePurchasesUpdate(), ignoring
 * its Boolean input.
 */
package app.brisanex

import app.auth.AuthModule

internal object AuthFlowUpdatePurchases : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: authFlow: updatePurchaseLiveData()")
        val obj = PurchaseUpdates.restoreGooglePurchasesUpdate()
        return obj
    }
}
