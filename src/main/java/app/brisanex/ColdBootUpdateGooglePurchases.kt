package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as p_2

internal object ColdBootUpdateGooglePurchases : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        var result: p_2<*>
        // A false input means billing is not ready. The restore is skipped and the step yields
        // p_2.just(false), so later steps still run.
        if (it) {
            AuthModule.logInfo("UpdateModulesState: coldBootFlow: updateGooglePurchases()")
            result = PurchaseUpdates.restoreGooglePurchasesUpdate()
        } else {
            AuthModule.logInfo("UpdateModulesState: coldBootFlow: Billing not ready. Skip updateGooglePurchases()")
            result = p_2.just(false)
        }
        return result
    }
}
