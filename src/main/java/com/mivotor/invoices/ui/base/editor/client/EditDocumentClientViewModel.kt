/*
 * Backs a screen that edits a client attached to a document. The constructor seeds a working copy
 * from the saved-state extras, then hands each field value to its own h0_2 holder for the view.
 * The editable copy lives under the "client" key and the unchanged original under the extra key,
 * so both persist in SavedStateHandle across recreation. updateBillingAddress edits the copy in
 * place, and onCloseClicked compares the copy with the original to choose between closing and
 * offering to discard changes.
 */
package com.mivotor.invoices.ui.base.editor.client

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.h0_2
import com.simple.invoice.maker.R
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.DocumentClient
import kb.HasClientsUseCase
import kb.SaveClientUseCase
import app.viewmodel.BaseViewModel
import qc.ClientEditorState
import qc.NavigationEvent
import qn.generateId
import r9.AnalyticsCore

internal class EditDocumentClientViewModel(
    private val context: Context,
    private val savedStateHandle: SavedStateHandle,
    private val analyticsCore: AnalyticsCore,
    private val hasClients: HasClientsUseCase,
    private val saveClient: SaveClientUseCase,
) : BaseViewModel() {

    internal val navigation by lazy { h0_2<NavigationEvent>() }

    /**
     * Reads and writes go straight to the handle, so the working copy is the object stored there;
     * updateBillingAddress mutates it without calling the setter.
     */
    private var client: DocumentClient?
        get() = savedStateHandle.get<DocumentClient>("client")
        set(value) {
            savedStateHandle["client"] = value
        }

    private val savedClient: DocumentClient?
        get() = savedStateHandle.get<DocumentClient>("ClientEditor.DOCUMENT_CLIENT_EXTRA")

    private val editorId: String
        get() = savedStateHandle.get<String>("Editor.ID_EXTRA") ?: ""

    /**
     * The stored value is only a starting point; init replaces it according to whether the
     * original extra was missing.
     */
    private var isNewClient: Boolean = savedStateHandle.get<Boolean>("isNewClient") ?: false

    val title by lazy { h0_2<ClientEditorState.TitleEvent>() }
    val actionLabel by lazy { h0_2<ClientEditorState.ActionLabelEvent>() }
    val name by lazy { h0_2<ClientEditorState.NameEvent>() }
    val email by lazy { h0_2<ClientEditorState.EmailEvent>() }
    val extra by lazy { h0_2<ClientEditorState>() }
    val phone by lazy { h0_2<ClientEditorState.PhoneEvent>() }
    val mobilePhone by lazy { h0_2<ClientEditorState.MobilePhoneEvent>() }
    val addressLine1 by lazy { h0_2<ClientEditorState.AddressLine1Event>() }
    val addressLine2 by lazy { h0_2<ClientEditorState.AddressLine2Event>() }
    val city by lazy { h0_2<ClientEditorState.CityEvent>() }
    val state by lazy { h0_2<ClientEditorState.StateEvent>() }
    val postalCode by lazy { h0_2<ClientEditorState.PostalCodeEvent>() }
    val country by lazy { h0_2<ClientEditorState.CountryEvent>() }
    val note by lazy { h0_2<ClientEditorState.NoteEvent>() }
    val secondary by lazy { h0_2<ClientEditorState>() }
    val focusOnEmail by lazy { h0_2<ClientEditorState.FocusFlagEvent>() }

    val sources = listOf(
        title, actionLabel, name, email, extra, phone,
        mobilePhone, addressLine1, addressLine2, city,
        state, postalCode, country, note, secondary,
        focusOnEmail
    )

    init {
        analyticsCore.sendEvent("client_shown") { param("place", "document") }
        // Must run before the extra is written below, since that write makes savedClient non-null.
        isNewClient = savedClient == null
        if (isNewClient) {
            // A new client starts with a fresh id, the editor id (empty string when absent) and an
            // empty name, so both the original and the working copy exist on either path.
            savedStateHandle["ClientEditor.DOCUMENT_CLIENT_EXTRA"] = DocumentClient(
                id = generateId(),
                editorId = editorId,
                name = ""
            )
        }
        client = savedClient?.let {
            // Addresses are copied too, so in-place edits to the working copy's billing address
            // leave the original untouched for the close comparison.
            it.copy(
                billingAddress = it.billingAddress?.copy(),
                shippingAddress = savedClient?.shippingAddress?.copy()
            )
        }
        // A new client's empty name is blank, so this fires for every new client, and for existing
        // ones whose names are only whitespace.
        if (client?.name?.isBlank() == true) {
            navigation.j(NavigationEvent.NameRequiredNavigation)
        }
        // New clients get the new-client title and a save label; existing ones get the
        // about-client title and a done label.
        title.j(ClientEditorState.TitleEvent(if (isNewClient) context.getString(R.string.text_new_сlient) else context.getString(R.string.text_about_сlient)))
        actionLabel.j(ClientEditorState.ActionLabelEvent(if (isNewClient) context.getString(R.string.text_save) else context.getString(R.string.text_done)))
        postClientState()
    }

    /**
     * Creates a billing address on the first edit, then applies the caller's changes to it
     * directly.
     */
    fun updateBillingAddress(handleUpdate: Address.() -> Unit) {
        client?.let {
            if (it.billingAddress == null) {
                it.billingAddress = Address()
            }
            it.billingAddress?.apply(handleUpdate)
            // An emptied address takes the saved client's address if that one is empty too, otherwise it is cleared
            if (it.billingAddress?.isNotEmpty() == false) {
                it.billingAddress = savedClient?.billingAddress.takeIf { a -> a?.isNotEmpty() == false }
            }
        }
    }

    fun onCloseClicked() {
        analyticsCore.sendEvent("client_close_clicked")
        // Compared with equals, so if nothing was edited the working copy still matches the
        // original and the screen closes without asking.
        val closeFlag = savedClient == client
        when {
            closeFlag -> navigation.j(NavigationEvent.CloseNavigation)
            !closeFlag -> navigation.j(NavigationEvent.DiscardChangesNavigation)
        }
    }

    /**
     * Does nothing when there is no working copy; address fields are null when the billing address
     * is absent.
     */
    private fun postClientState() {
        client?.also { c ->
            name.j(ClientEditorState.NameEvent(c.name))
            email.j(ClientEditorState.EmailEvent(c.email))
            phone.j(ClientEditorState.PhoneEvent(c.phone))
            mobilePhone.j(ClientEditorState.MobilePhoneEvent(c.mobilePhone))
            addressLine1.j(ClientEditorState.AddressLine1Event(c.billingAddress?.addressLine1))
            addressLine2.j(ClientEditorState.AddressLine2Event(c.billingAddress?.addressLine2))
            city.j(ClientEditorState.CityEvent(c.billingAddress?.city))
            state.j(ClientEditorState.StateEvent(c.billingAddress?.state))
            postalCode.j(ClientEditorState.PostalCodeEvent(c.billingAddress?.postalCode))
            country.j(ClientEditorState.CountryEvent(c.billingAddress?.country))
            note.j(ClientEditorState.NoteEvent(c.note))
            // Passes the inverse of the focus flag: an absent or false flag gives true, and true
            // gives false.
            focusOnEmail.j(ClientEditorState.FocusFlagEvent(!(savedStateHandle.get<Boolean>("ClientEditor.FOCUS_ON_EMAIL_FLAG") ?: false)))
        }
    }
}
