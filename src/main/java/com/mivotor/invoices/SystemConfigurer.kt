/*
 * Fills the auth module's SystemConfig during BaseApp.onCreate with the main activity, error
 * handler, production environment, login listener, per-system user identities and OkHttp setup.
 */
package com.mivotor.invoices

import app.auth.Environment
import app.auth.SystemConfig
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Single
import com.mivotor.invoices.ui.MainActivity

internal class SystemConfigurer(private val app: BaseApp) : (SystemConfig) -> Unit {
    override fun invoke(it: SystemConfig) {
        it.mainActivityClass = MainActivity::class.java
        it.errorHandler = RethrowHandler
        it.environment = Environment.Production
        it.onUserLogin = UserIdTracker(this.app)
        val analyticsCore = app.analyticsCore
        it.analyticsConfigs = when (analyticsCore.optedOut) {
            true -> Single.just(emptyList())
            false -> {
                val configs = analyticsCore.systems.map { system -> system.getUserIdentity() }
                // Each system's getUserIdentity Maybe is merged with unlimited concurrency. Empty
                // results are dropped, and the list comes out in completion order; any single
                // error fails the whole Single.
                Flowable.fromIterable(configs).flatMapMaybe({ it }, false, Int.MAX_VALUE).toList()
            }
        }
        it.okHttpConfig = DefaultSettingsInstaller
    }
}
