package com.mivotor.invoices.ui.main.more.clients.edit

import androidx.annotation.StringRes

/**
 * One-shot events of the client editor, under the names EditClientFragment handles them by.
 */
sealed class Event {
    /** A new client: the first field gets the focus and the keyboard. */
    object ItemEventSetPrice : Event()

    /** The editor closes. */
    object ItemEventShowDialog : Event()

    class ItemEventShowSnackbar(@StringRes val textRes: Int) : Event()

    /** Leaving with unsaved changes: ask before discarding them. */
    object ItemEventSetItem : Event()

    /** Importing from the phone's contacts: ask for READ_CONTACTS first. */
    object ItemEventShowMessage : Event()

    /** The client is on documents already: ask whether they take the changes too. */
    object ItemEventSetQuantity : Event()

    /** The client was saved; its id goes back to the screen that opened the editor. */
    class ItemEventClose(val clientId: String) : Event()
}

/** Error state of a field, cleared by its text watcher when the user edits it. */
sealed class ClientFieldState {
    class Name(val isError: Boolean) : ClientFieldState()

    class Email(val isError: Boolean) : ClientFieldState()
}
