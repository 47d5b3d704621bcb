package app.brisanex

import app.auth.AuthModule
import reactive.SingleValue

internal object RestoreFlowSendToSsoStep : Function1<Boolean, SingleValue<*>> {
    override fun invoke(restoredGooglePurchase: Boolean): SingleValue<*> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: sendPurchasesToSSO()")
        // Runs even if the Google restore was skipped or failed.
        return PurchaseUpdates.sendPurchasesToSso()
    }
}
