package com.mivotor.invoices

import auth.AppIds

/**
 * Implements a function type, so an instance can be passed wherever an (AppIds) -> Unit callback
 * is expected; it fills the given ids in place.
 */
class AppInfoInitializer(
    private val app: BaseApp,
) : (AppIds) -> Unit {
    override fun invoke(ids: AppIds) {
        ids.applicationId = "com.simple.invoice.maker"
        ids.versionName = "4.2.1"
        // Legal texts come from string resources, so they follow the device locale.
        ids.privacy = app.getString(R.string.privacy)
        ids.eula = app.getString(R.string.eula)
        ids.terms = app.getString(R.string.terms)
        ids.appNames = listOf("Invoice Maker Pro")
    }
}
