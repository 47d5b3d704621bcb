/*
 * These are the events the account screen reacts to once each: clicks that open a dialog or
 * navigation, export outcomes, the deletion step and logout.
 */
package com.mivotor.invoices.ui.main.more.settings.account

/**
 * One-shot events from ManageAccountViewModel to the account screen.
 */
sealed class ManageAccountEvent {
    object ExportClicked : ManageAccountEvent()
    object ExportFailed : ManageAccountEvent()
    object ExportSucceeded : ManageAccountEvent()
    object PermissionsClicked : ManageAccountEvent()
    object DeleteAccountClicked : ManageAccountEvent()
    object NavigateToDeleteAccount : ManageAccountEvent()
    object LoggedOut : ManageAccountEvent()
}
