/*
 * Restore-flow step that runs the Google purchase restore only when billing is ready.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue

internal object RestoreFlowGoogleUpdateStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(billingReady: Boolean): SingleValue<Boolean> {
        // The restore callable is built only when billing is ready. Otherwise the step emits false
        // as a value, not as an error.
        return if (billingReady) {
            AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: updateGooglePurchases()")
            PurchaseUpdates.restoreGooglePurchasesUpdate()
        } else {
            AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: Billing not ready. Skip updateGooglePurchases()")
            SingleValue.just(false)
        }
    }
}
