/*
 * Declares the closed set of navigation commands for editing a client.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

sealed class EditClientNavigation {

    object ShowLoading : EditClientNavigation()

    object ShowSaved : EditClientNavigation()

    object DismissScreen : EditClientNavigation()

    /**
     * A class, not an object, so each NavigateUp is a separate instance compared by identity.
     */
    class NavigateUp : EditClientNavigation()

    object ShowDiscardDialog : EditClientNavigation()

    class OpenClientInvoices(val clientId: String) : EditClientNavigation()

    object ShowDraftInvoicesWarning : EditClientNavigation()

}
