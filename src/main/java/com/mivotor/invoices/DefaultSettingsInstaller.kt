/*
 * Adds a SyncEventsInterceptor to OkHttp clients; SystemConfigurer sets it as okHttpConfig.
 */
package com.mivotor.invoices

import app.sync.interceptor.SyncEventsInterceptor
import okhttp3.OkHttpClient

internal object DefaultSettingsInstaller : (OkHttpClient.Builder) -> Unit {
    override fun invoke(builder: OkHttpClient.Builder) {
        builder.addInterceptor(SyncEventsInterceptor())
    }
}
