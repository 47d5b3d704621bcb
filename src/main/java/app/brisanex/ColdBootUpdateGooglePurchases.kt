package app.brisanex

import app.auth.AuthModule
import f8.p_2

internal object ColdBootUpdateGooglePurchases : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        var result: p_2<*>
        // A false input means billing is not ready. The restore is skipped and the step yields
        // p_2.c(false), so later steps still run.
        if (it) {
            AuthModule.logInfo("UpdateModulesState: coldBootFlow: updateGooglePurchases()")
            result = PurchaseUpdates.restoreGooglePurchasesUpdate()
        } else {
            AuthModule.logInfo("UpdateModulesState: coldBootFlow: Billing not ready. Skip updateGooglePurchases()")
            result = p_2.c(false)
        }
        return result
    }
}
