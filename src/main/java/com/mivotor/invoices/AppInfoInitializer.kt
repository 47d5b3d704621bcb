/*
 * Fills an IdsConfig with this app's fixed identity values: application id, version name, app
 * name, business domain, reference, entitlement list and the privacy, EULA and terms texts read
 * from the BaseApp's string resources. Because it is an (IdsConfig) -> Unit, it can be passed
 * wherever such a configuring function is expected.
 */
package com.mivotor.invoices

import app.auth.IdsConfig

class AppInfoInitializer(
    private val app: BaseApp,
) : (IdsConfig) -> Unit {
    override fun invoke(ids: IdsConfig) {
        ids.applicationId = "com.simple.invoice.maker"
        ids.versionName = "4.2.1"
        ids.privacy = app.getString(R.string.privacy)
        ids.eula = app.getString(R.string.eula)
        ids.terms = app.getString(R.string.terms)
        ids.appNames = listOf("Invoice Maker Pro")
        // The SSO knows this app as INVOICE_MAKER_2 (see AccountingEntityRepository.AppSourceProvider)
        ids.appSource = "INVOICE_MAKER_2"
        ids.businessDomain = "invoice_maker"
        ids.reference = "com.simple.invoice.maker"
        ids.entitlements = listOf("invoice_maker_premium")
    }
}
