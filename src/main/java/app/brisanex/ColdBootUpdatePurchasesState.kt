/*
 * Cold-boot step that logs and returns PurchaseUpdates.purchaseLiveDataUpdate(), using none of its
 * input and doing nothing else.
 */
package app.brisanex

import app.auth.AuthModule

internal object ColdBootUpdatePurchasesState : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: updatePurchaseLiveData()")
        val obj = PurchaseUpdates.purchaseLiveDataUpdate()
        return obj
    }
}
