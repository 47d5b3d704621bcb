/*
 * Auth-flow step that logs, then returns whatever SupportServiceAuthorizer.authorize() yields; its
 * Boolean input is not used.
 */
package app.brisanex

import app.auth.AuthModule
import app.support.SupportServiceAuthorizer

internal object AuthFlowAuthorizeSupport : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: authFlow: authorizeSupportService()")
        val obj = SupportServiceAuthorizer.authorize()
        return obj
    }
}
