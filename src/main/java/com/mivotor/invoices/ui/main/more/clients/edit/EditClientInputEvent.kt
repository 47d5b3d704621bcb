/*
 * Declares the closed set of input events for editing a client as sealed subtypes of UiState, so a
 * when over EditClientInputEvent can cover every case without an else branch.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import app.viewmodel.UiState

sealed class EditClientInputEvent : UiState() {

    /**
     * Text field events carry a nullable String, so consumers must handle null as well as empty
     * text.
     */
    class TitleChanged(val value: String?) : EditClientInputEvent()

    class NameChanged(val value: String?) : EditClientInputEvent()

    class CompanyChanged(val value: String?) : EditClientInputEvent()

    class TaxIdChanged(val value: String?) : EditClientInputEvent()

    /**
     * Toggle events carry only the new Boolean state.
     */
    class ActiveToggled(val enabled: Boolean) : EditClientInputEvent()

    class VatToggled(val enabled: Boolean) : EditClientInputEvent()

    class EmailChanged(val value: String?) : EditClientInputEvent()

    class PhoneChanged(val value: String?) : EditClientInputEvent()

    class AddressChanged(val value: String?) : EditClientInputEvent()

    class CityChanged(val value: String?) : EditClientInputEvent()

    class PostcodeChanged(val value: String?) : EditClientInputEvent()

    class CountryChanged(val value: String?) : EditClientInputEvent()

    class NotesChanged(val value: String?) : EditClientInputEvent()

    class PrimaryTextChanged(val text: String) : EditClientInputEvent()

    class SecondaryTextChanged(val text: String) : EditClientInputEvent()

}
