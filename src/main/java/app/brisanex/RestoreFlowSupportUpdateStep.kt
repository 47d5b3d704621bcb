/*
 * Restore-flow step: it ignores the SSO fetch result and returns SupportServiceUpdater's Single
 * for updating the user in the support service, like the purchase-flow step.
 */
package app.brisanex

import app.auth.AuthModule
import io.reactivex.rxjava3.core.Single as SingleValue
import support.SupportServiceUpdater

internal object RestoreFlowSupportUpdateStep : Function1<Boolean, SingleValue<Boolean>> {
    override fun invoke(fetchResult: Boolean): SingleValue<Boolean> {
        AuthModule.logInfo("UpdateModulesState: restorePurchasesFlow: updateUserInSupportService()")
        return SupportServiceUpdater.updateUserInSupportService()
    }
}
