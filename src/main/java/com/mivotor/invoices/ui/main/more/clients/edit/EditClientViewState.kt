/*
 * The client editor's states each carry one value for one field. The header states hold their text
 * or flag as given. The client-field states take a nullable String and keep only a non-null value.
 * As a result, the editor never receives null for a field, and a client with missing data simply
 * shows empty fields.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import app.viewmodel.UiState

/**
 * What the client editor shows, one field a state (EditClientFragment.updateUI).
 */
sealed class ViewState : UiState() {
    class SetHeaderText(val value: String) : ViewState()
    class SetHeaderButtonText(val value: String) : ViewState()
    class SetHeaderButtonEnabled(val value: Boolean) : ViewState()
    /**
     * Null becomes an empty string through orEmpty, so SetContact(null).value is "" and
     * SetContact("Ann").value is "Ann". The same holds for every field state from SetContact to
     * SetTaxId.
     */
    class SetContact(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetName(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetEmail(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetPhone(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetAddress(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetCity(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetZip(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetCountry(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetNotes(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetBank(value: String?) : ViewState() { val value: String = value.orEmpty() }
    class SetTaxId(value: String?) : ViewState() { val value: String = value.orEmpty() }

    /** True marks the required field as missing; false restores its colours. */
    class FocusField(val value: Boolean) : ViewState()
}
