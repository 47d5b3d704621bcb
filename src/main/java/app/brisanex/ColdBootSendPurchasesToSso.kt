/*
 * Cold-boot step that logs and returns the result of PurchaseUpdates.sendPurchasesToSso(),
 * ignoring its Boolean input.
 */
package app.brisanex

import app.auth.AuthModule

internal object ColdBootSendPurchasesToSso : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: sendPurchasesToSSO()")
        val obj = PurchaseUpdates.sendPurchasesToSso()
        return obj
    }
}
