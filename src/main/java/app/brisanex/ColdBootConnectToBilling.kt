/*
 * Cold-boot step that logs, then calls connect() on the BillingManager held in
 * PurchaseUpdates.billingLazy. Reading value creates that manager on first use.
 */
package app.brisanex

import app.auth.AuthModule
import app.billing.BillingManager

internal object ColdBootConnectToBilling : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: connectToBilling()")
        val obj = (PurchaseUpdates.billingLazy.value as BillingManager).connect()
        return obj
    }
}
