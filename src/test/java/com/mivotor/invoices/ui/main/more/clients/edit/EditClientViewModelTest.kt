/*
 * Tests EditClientViewModel against an in-memory client database, plus a separate account database
 * installed through StorageHolder, with the current accounting entity set to 7 before each test.
 * editor builds a view model, either with no id or for an existing client id, and records every
 * event it emits. waitUntil runs the main looper until a condition holds. The first test adds a
 * client, takes its id from the close event and reopens it to edit; the second saves with no name
 * at all.
 */
package com.mivotor.invoices.ui.main.more.clients.edit

import analytics.AnalyticsHub
import android.app.Application
import android.os.Looper
import androidx.lifecycle.SavedStateHandle
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.accounting.AccountingPreferences
import app.auth.AuthModule
import app.billing.AccountingEntitiesLoader
import app.clients.search.ClientUpdater
import app.contacts2.ContactClientSource
import app.invoice.flow.InvoicesRepositoryHolder
import app.reports.ClientRepository
import app.reports.InvoiceRepository
import com.mivotor.invoices.R
import com.mivotor.invoices.data.db.Database
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import storage.StorageHolder

/**
 * The client editor (More → Clients → add / edit) on a real Room database.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditClientViewModelTest {

    private val context: Application = ApplicationProvider.getApplicationContext()
    private val db = Room.inMemoryDatabaseBuilder(context, Database::class.java).allowMainThreadQueries().build()
    private val clients = ClientRepository(db)
    // Left open: AccountingsModule keeps the DAO of the first account database it is given.
    private val accountDb = Room.inMemoryDatabaseBuilder(context, saldo.auth.data.Database::class.java).allowMainThreadQueries().build()

    @Before
    fun currentEntity() {
        // These process-wide settings must be in place before any editor is built;
        // addAClientThenEditIt expects entity 7 on the client it saves.
        AuthModule.appContext = context
        AuthModule.appSource = "INVOICE_MAKER_2"
        StorageHolder.database = accountDb
        AccountingEntitiesLoader.repository.setCurrentEntityId(7)
    }

    @After
    fun close() = db.close()

    /**
     * With no id the saved-state map stays empty and the editor starts a new client; one
     * AccountingPreferences instance goes both to ContactClientSource and to the view model.
     */
    private fun editor(clientId: String? = null): Pair<EditClientViewModel, MutableList<Event>> {
        val current = AccountingPreferences(AccountingEntitiesLoader)
        val vm = EditClientViewModel(
            context,
            SavedStateHandle(listOfNotNull(clientId?.let { "Arguments.CLIENT_ID" to it }).toMap()),
            AnalyticsHub(context, emptyList(), "test") {},
            ClientUpdater(clients),
            ContactClientSource(context, current),
            InvoicesRepositoryHolder(InvoiceRepository(db)),
            clients,
            current,
        )
        val events = mutableListOf<Event>()
        // Events are kept in arrival order, so the tests can pick out the close event or read the
        // last one.
        vm.events.observeForever { events.add(it) }
        return vm to events
    }

    /**
     * After the time limit the looper is idled once more and the condition is asserted, so a
     * timeout fails the test instead of passing unnoticed.
     */
    private fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!condition() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(condition())
    }

    @Test
    fun addAClientThenEditIt() {
        val (add, added) = editor()
        add.onNameChanged("Ann Lee")
        add.onSaveClicked()
        waitUntil { added.any { it is Event.ItemEventClose } }
        // The id for the second editor is taken from the close event, not read from the database.
        val id = (added.first { it is Event.ItemEventClose } as Event.ItemEventClose).clientId
        val saved = clients.findClientFlow(id).blockingGet()
        assertEquals("Ann Lee", saved.name)
        assertEquals(7L, saved.accountingEntityId)

        val (edit, edited) = editor(id)
        // The editing editor loads the stored client asynchronously, so the name is changed only
        // once the client is there.
        waitUntil { edit.currentClient() != null }
        edit.onNameChanged("Ann Smith")
        edit.onSaveClicked()
        waitUntil { edited.any { it is Event.ItemEventClose } }
        assertEquals("Ann Smith", clients.findClientFlow(id).blockingGet().name)
    }

    @Test
    fun savingWithAnEmptyNameShowsTheNameError() {
        val (vm, events) = editor()
        vm.onSaveClicked()
        // One idle delivers the posted error state and events, and the snackbar must be the last
        // event.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue((vm.nameErrorState.value as ClientFieldState.Name).isError)
        assertEquals(R.string.text_client_name_required, (events.last() as Event.ItemEventShowSnackbar).textRes)
        // A failed save must store nothing.
        assertEquals(0, clients.countClients())
    }
}
