/*
 * UI states for account management, carrying either a text value or an enabled flag.
 */
package com.mivotor.invoices.ui.main.more.settings.account

import app.viewmodel.UiState

sealed class ManageAccountState : UiState() {
    class Text(val text: String) : ManageAccountState()
    class Enabled(val enabled: Boolean) : ManageAccountState()
}
