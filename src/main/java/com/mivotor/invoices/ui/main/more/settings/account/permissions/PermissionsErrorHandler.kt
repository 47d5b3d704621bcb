/*
 * Callback for a finished permissions update: it passes the error to logError and emits Refresh on
 * every call, whatever success holds.
 */
package com.mivotor.invoices.ui.main.more.settings.account.permissions

import app.di.logError
import com.mivotor.invoices.ui.main.more.settings.account.permissions.PermissionsEvent as Event

internal class PermissionsErrorHandler(private val viewModel: AccountPermissionsViewModel) :
    (Boolean?, Throwable?) -> Unit {

    override fun invoke(success: Boolean?, error: Throwable?) {
        error.logError()
        viewModel.events.setValue(Event.Refresh.INSTANCE)
    }
}
