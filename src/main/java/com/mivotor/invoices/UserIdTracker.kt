/*
 * Runs on user login and passes the user's customerUid to every analytics system unless the user
 * opted out.
 */
package com.mivotor.invoices

import saldo.auth.sso.entities.SSOUser
import app.logging.AppLogger

internal class UserIdTracker(private val app: BaseApp) : (SSOUser) -> Unit {
    override fun invoke(user: SSOUser) {
        val analyticsCore = this.app.analyticsCore
        val customerUid = user.customerUid
        AppLogger.debug("Analytics. userId: $customerUid")
        if (!analyticsCore.optedOut) {
            for (system in analyticsCore.systems) {
                // A null customerUid is sent as an empty string instead of being skipped.
                system.setUserId(customerUid ?: "")
            }
        }
    }
}
