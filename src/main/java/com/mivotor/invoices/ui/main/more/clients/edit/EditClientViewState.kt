package com.mivotor.invoices.ui.main.more.clients.edit

import app.viewmodel.UiState

/**
 * What the client editor shows, one field a state (EditClientFragment.updateUI).
 */
sealed class ViewState : UiState() {
    class SetHeaderText(val value: String) : ViewState()
    class SetHeaderButtonText(val value: String) : ViewState()
    class SetHeaderButtonEnabled(val value: Boolean) : ViewState()
    class SetContact(val value: String?) : ViewState()
    class SetName(val value: String?) : ViewState()
    class SetEmail(val value: String?) : ViewState()
    class SetPhone(val value: String?) : ViewState()
    class SetAddress(val value: String?) : ViewState()
    class SetCity(val value: String?) : ViewState()
    class SetZip(val value: String?) : ViewState()
    class SetCountry(val value: String?) : ViewState()
    class SetNotes(val value: String?) : ViewState()
    class SetBank(val value: String?) : ViewState()
    class SetTaxId(val value: String?) : ViewState()

    /** True marks the required field as missing; false restores its colours. */
    class FocusField(val value: Boolean) : ViewState()
}
