package com.mivotor.invoices

import N4.SyncEventsInterceptor
import f9.y_2

/**
 * Adds the sync-events interceptor to every auth HTTP client built from this config.
 */
internal object DefaultSettingsInstaller : (y_2.a_2) -> Unit {
    override fun invoke(builder: y_2.a_2) {
        builder.a(SyncEventsInterceptor())
    }
}
