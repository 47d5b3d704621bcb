package com.mivotor.invoices.ui.main.more.clients.edit

import analytics.AnalyticsHub
import android.content.Context
import android.util.Patterns
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import app.accounting.AccountingPreferences
import app.clientedit.ChangedFieldsEventLambda
import app.clientedit.PersistClientAction
import app.clientedit.SaveClientAction2
import app.clients.search.ClientUpdater
import app.contacts2.ContactClientSource
import app.invoice.flow.InvoicesRepositoryHolder
import app.viewmodel.EventFlow
import app.viewmodel.RxViewModel
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Address
import com.mivotor.invoices.data.entities.Client
import data.dao.ClientDao
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await

/**
 * The client editor (More → Clients, and the document editors' client picker): a new client when
 * "Arguments.CLIENT_ID" is absent, else the saved one. Edits go to [client]; the copy loaded first
 * tells whether anything changed.
 */
class EditClientViewModel(
    context: Context,
    val savedStateHandle: SavedStateHandle,
    val analyticsHub: AnalyticsHub,
    val saveClientUseCase: ClientUpdater,
    val clientContactsUseCase: ContactClientSource,
    val invoicesRepositoryHolder: InvoicesRepositoryHolder,
    val clientRepository: ClientDao,
    getSelectedAccountingEntityId: AccountingPreferences,
) : RxViewModel() {

    private val context: Context by lazy { context }

    val viewState = MutableLiveData<ViewState>()
    val events = EventFlow<Event>()
    val navigation = EventFlow<EditClientNavigation>()

    /** The draft-documents warning gets its own dialog on the screen. */
    private val onNavigation = Observer<EditClientNavigation> { target ->
        if (target is EditClientNavigation.ShowDraftInvoicesWarning) {
            events.post(Event.ItemEventSetQuantity)
        }
    }
    val emailErrorState = MutableLiveData<ClientFieldState>()
    val nameErrorState = MutableLiveData<ClientFieldState>()

    /** The phone's contacts, offered while typing the name once READ_CONTACTS is granted. */
    val contacts = MutableLiveData<List<Client>>()

    val dispatcher: CoroutineDispatcher = Dispatchers.IO

    val clientId: String? = savedStateHandle.get<String>("Arguments.CLIENT_ID")
    val isNewClient: Boolean get() = clientId == null

    /** The client as it was opened; null until a saved client has loaded. */
    var initialClient: Client? = null

    /** The client being edited. */
    var client: Client? = null

    init {
        navigation.observeForever(onNavigation)
        analyticsHub.sendEvent("client_shown") {
            put(savedStateHandle.get<String>("Editor.PLACE_EXTRA"), "place")
        }
        viewState.value = ViewState.SetHeaderText(
            context.getString(if (isNewClient) R.string.text_new_client else R.string.text_edit_client)
        )
        viewState.value = ViewState.SetHeaderButtonText(
            context.getString(if (isNewClient) R.string.save else R.string.text_done)
        )
        if (isNewClient) {
            val created = Client(
                accountingEntityId = getSelectedAccountingEntityId.getCurrentEntityId(),
                email = null,
                name = ""
            )
            initialClient = created.copy()
            client = created
            onClientChanged()
            events.post(Event.ItemEventSetPrice)
        } else {
            launch {
                val loaded = clientRepository.findClientFlow(clientId!!).await()
                initialClient = loaded.copy()
                client = loaded
                launchOnMain { onClientChanged() }
            }
        }
    }

    fun currentClient(): Client? = client

    /** Shows every field of [client] again (after loading it or taking over a contact). */
    fun onClientChanged() {
        val c = client ?: return
        viewState.value = ViewState.SetName(c.name)
        viewState.value = ViewState.SetEmail(c.email)
        viewState.value = ViewState.SetPhone(c.phone ?: c.mobilePhone)
        viewState.value = ViewState.SetAddress(c.billingAddress?.addressLine1)
        viewState.value = ViewState.SetCity(c.billingAddress?.city)
        viewState.value = ViewState.SetZip(c.billingAddress?.postalCode)
        viewState.value = ViewState.SetCountry(c.billingAddress?.country)
        viewState.value = ViewState.SetNotes(c.note)
        updateDoneButton()
    }

    fun updateDoneButton() {
        viewState.value = ViewState.SetHeaderButtonEnabled(client != null)
    }

    /** The name field's watcher. */
    fun onNameChanged(name: String?) {
        client?.name = name.orEmpty()
        nameErrorState.value.let {
            if (it is ClientFieldState.Name && it.isError) {
                nameErrorState.value = ClientFieldState.Name(false)
                viewState.value = ViewState.FocusField(false)
            }
        }
    }

    /** The address rows: a changed copy, so the client as opened keeps its address. */
    fun onAddressChanged(change: Address.() -> Address) {
        client?.let { it.billingAddress = (it.billingAddress ?: Address()).change() }
    }

    /** The import button: the fragment checks READ_CONTACTS, then calls [loadContacts]. */
    fun onImportContactsClicked() {
        events.post(Event.ItemEventShowMessage)
    }

    /** The permission was granted. */
    fun onConfirmed() = loadContacts()

    fun loadContacts() {
        launch {
            contacts.postValue(clientContactsUseCase.loadClients(Int.MAX_VALUE, 0))
        }
    }

    fun onPermissionDenied() {
        events.post(Event.ItemEventShowSnackbar(R.string.text_contacts_permission_denied))
    }

    fun onSaveClicked() {
        val c = client ?: return
        if (c.name.isBlank()) {
            nameErrorState.value = ClientFieldState.Name(true)
            viewState.value = ViewState.FocusField(true)
            events.post(Event.ItemEventShowSnackbar(R.string.text_client_name_required))
            return
        }
        val email = c.email
        if (email != null && !Patterns.EMAIL_ADDRESS.matcher(email).matches()) {
            emailErrorState.value = ClientFieldState.Email(true)
            events.post(Event.ItemEventShowSnackbar(R.string.text_client_email_invalid))
            return
        }
        if (isNewClient) {
            launch { saveClient(c) }
        } else {
            launch { saveClientCoroutine(this@EditClientViewModel, c) }
        }
    }

    override fun onCleared() {
        navigation.removeObserver(onNavigation)
        super.onCleared()
    }

    /** Saves the client; its documents keep the copy they have. */
    suspend fun saveClient(client: Client) {
        saveClientUseCase.save(client).await()
        SaveClientAction2(this, client).run()
    }

    /** The warning's "replace": the client is saved and its documents take the changes. */
    fun saveClient() {
        val c = client ?: return
        launch({
            saveClientUseCase.save(c).await()
            persist(c)
        }, dispatcher)
    }

    /** The warning's "keep existing": only the client is saved. */
    fun updateClient() {
        val c = client ?: return
        launch({ saveClient(c) }, dispatcher)
    }

    suspend fun persist(client: Client) = PersistClientAction(this, client).run()

    fun launch(block: suspend CoroutineScope.() -> Unit, dispatcher: CoroutineDispatcher) {
        viewModelScope.launch(dispatcher, block = block)
    }

    /** Saved: tells what changed and hands the client's id back. */
    fun finishWithClient(client: Client) {
        analyticsHub.sendEvent(
            if (isNewClient) "client_created" else "client_edited",
            ChangedFieldsEventLambda(changedFields(client), this)
        )
        events.post(Event.ItemEventClose(client.id))
    }

    private fun changedFields(client: Client): List<String> {
        val before = initialClient ?: return emptyList()
        return listOfNotNull(
            "name".takeIf { before.name != client.name },
            "email".takeIf { before.email != client.email },
            "phone".takeIf { before.phone != client.phone },
            "mobilePhone".takeIf { before.mobilePhone != client.mobilePhone },
            "note".takeIf { before.note != client.note },
            "address".takeIf { before.billingAddress != client.billingAddress },
        )
    }

    /** Back or close: asks first when something changed. */
    fun onCloseClicked() {
        if (client == initialClient) {
            events.post(Event.ItemEventShowDialog)
        } else {
            events.post(Event.ItemEventSetItem)
        }
    }

    /** The discard dialog's "discard": the changes are dropped and the editor closes. */
    fun onNegativeClick() {
        client = initialClient?.copy()
        events.post(Event.ItemEventShowDialog)
    }

    companion object
}
