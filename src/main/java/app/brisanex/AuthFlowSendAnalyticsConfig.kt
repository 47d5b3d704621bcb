/*
 * Auth-flow step that logs and returns the result of AnalyticsConfigSender.sendAnalyticsConfig(),
 * ignoring its Boolean input.
 */
package app.brisanex

import app.auth.AuthModule

internal object AuthFlowSendAnalyticsConfig : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: authFlow: sendAnalyticsConfig()")
        val obj = AnalyticsConfigSender.sendAnalyticsConfig()
        return obj
    }
}
