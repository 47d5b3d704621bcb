/*
 * Purchase-flow step: it ignores the fetch result passed in and returns SupportServiceUpdater's
 * Single for refreshing the user in the support service.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue
import support.SupportServiceUpdater

internal object PurchaseFlowSupportUpdateStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(fetchResult: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: purchaseFlow: updateUserInSupportService()")
        return SupportServiceUpdater.updateUserInSupportService()
    }
}
