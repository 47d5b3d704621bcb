/*
 * Cold-boot step that logs and returns the result of AnalyticsConfigSender.sendAnalyticsConfig(),
 * ignoring its Boolean input.
 */
package app.brisanex

import app.auth.AuthModule

internal object ColdBootSendAnalyticsConfig : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: sendAnalyticsConfig()")
        val obj = AnalyticsConfigSender.sendAnalyticsConfig()
        return obj
    }
}
