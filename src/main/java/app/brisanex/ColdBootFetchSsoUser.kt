/*
 * Cold-boot step that logs and always fetches the SSO account, whatever its Boolean input is.
 */
package app.brisanex

import app.auth.AuthModule

internal object ColdBootFetchSsoUser : Function1<Boolean, Any?> {
    override fun invoke(it: Boolean): Any? {
        AuthModule.logInfo("UpdateModulesState: coldBootFlow: fetchSSOUser()")
        val obj = PurchaseUpdates.fetchSsoAccount()
        return obj
    }
}
