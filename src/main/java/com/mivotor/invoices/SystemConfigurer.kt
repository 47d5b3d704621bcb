package com.mivotor.invoices

import M9.SystemConfig
import S9.Environment
import com.mivotor.invoices.ui.MainActivity

internal class SystemConfigurer(private val app: BaseApp) : (SystemConfig) -> Unit {
    override fun invoke(it: SystemConfig) {
        it.mainActivityClass = MainActivity::class.java
        it.errorHandler = RethrowHandler
        // Fixed to Production, which also keeps Intercom logging at error level.
        it.environment = Environment.Production
        it.onUserLogin = UserIdTracker(this.app)
        val analyticsCore = app.analyticsCore
        it.analyticsConfigs = when (analyticsCore.isDisabled) {
            // A disabled hub still gets a valid empty config list instead of null.
            true -> f8.p_2.c(emptyList())
            false -> {
                val configs = analyticsCore.systems.map { system -> system.getConfig() }
                // Checks that maxConcurrency is positive; Int.MAX_VALUE sets no limit on how many
                // system configs load at once.
                E.z0_2.d(Int.MAX_VALUE, "maxConcurrency")
                p8.p_2(p8.g_2(p8.h_2(configs)))
            }
        }
        it.okHttpConfig = DefaultSettingsInstaller
    }
}
