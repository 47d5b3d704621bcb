/*
 * Starts the whole app in Robolectric with a paused main looper and drives real fragments through
 * two flows: leaving the client editor with unsaved changes, and importing a phone contact from
 * the invoice's client picker. Each test must call start first, because it sets the activity and
 * host fields that screen, type and row read. DAO calls run on a separate thread that is joined at
 * once, since the test thread is Robolectric's main thread, where Room refuses queries by default.
 * PhoneContacts is registered under ContactsContract.AUTHORITY, and its query picks the table from
 * the URI's last path segment.
 */
package com.mivotor.invoices.ui.main.more.clients

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.clients.list.ClientListAdapter
import app.clients.list.ListItem
import app.config.settle
import app.config.shot
import app.config.tap
import app.config.type as typeInto
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import saldo.utils.view.FloatingActionMenu
import saldo.utils.view.OneLineEditRow

/**
 * The client editor from More → Clients → new client: back after typing asks first, and the
 * dialog's discard closes the editor without storing the client. The invoice's client picker offers
 * the phone's contacts (READ_CONTACTS granted) after the saved clients: one found by typing in its
 * search is added as a client with its name, e-mail and phone, and picked onto the invoice. Runs in the app-starts JVM
 * of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ContactImportStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * This getter reads the component on every use, so it always comes from the application
     * Robolectric created for the running test.
     */
    private val c get() = app.generatedComponent() as AppComponent
    private lateinit var activity: MainActivity
    private lateinit var host: NavHostFragment

    @Test
    fun backWithUnsavedChangesAsksAndDiscardClosesWithoutStoring() {
        start()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        // Navigation goes through views: choosing More on the bottom bar, then the Clients button
        // in the nested tab host's current fragment.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnClients).performClick()
        settle()
        screen().findViewById<View>(R.id.btnCreateClient).performClick()
        settle()
        type(R.id.nameRow, "Ada Lovelace")
        type(R.id.emailRow, "ada@example.com")
        // Back goes through the dispatcher, as a system back would, so that the editor can catch
        // it and ask first.
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        // The editor is still shown, so the back press did not leave it before the dialog was
        // answered.
        assertEquals(R.id.editClientFragment, host.navController.currentDestination?.id)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        settle()
        assertEquals(R.id.clientsListFragment, host.navController.currentDestination?.id)
        // count starts at -1, so a read that never ran fails the assertion instead of passing as
        // zero.
        var count = -1
        thread { count = c.clientDao.get().countClients() }.join()
        assertEquals(0, count)
    }

    @Test
    fun aContactFromThePickerIsStoredAsAClientAndPutOnTheInvoice() {
        // The permission is granted and the provider is filled before start, so the picker's
        // contact lookup finds exactly one contact.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS)
        Robolectric.setupContentProvider(PhoneContacts::class.java, ContactsContract.AUTHORITY)
            .add("7", "Ada Lovelace", "ada@example.com", "+44 20 7946 0000")
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme")) }.join()
        start()
        val fab = activity.findViewById<FloatingActionMenu>(R.id.fabMenu)
        // The dashboard's "+" (opened, then its invoice), as CreateInvoiceStart opens the editor.
        fab.mainFab.performClick()
        fab.mainFab.performClick()
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditInvoiceFragment
        editor.withBinding { tap(btnAddClient) }
        settle()
        val picker = (host.childFragmentManager.primaryNavigationFragment as SelectClientFragment).binding!!
        // The first page of the list brings no toast (it had an empty one on each opening).
        assertFalse(ShadowToast.showedToast(""))
        // No client is saved yet, so the only client-kind row is the contact; title rows are
        // filtered out.
        val offered = (picker.rvClients.adapter as ClientListAdapter).snapshot().filterIsInstance<ListItem.ClientItem>()
        assertEquals(listOf("Ada Lovelace"), offered.map { it.client.name })
        tap(picker.btnTopBarSave)
        typeInto(picker.searchView.searchEditText, "Ada")
        settle()
        shot(activity, "select-client-contacts")
        // Tapping the contact row's icon stores the contact as a client while the picker stays
        // open; the lookup below then finds the same person as a saved client.
        tap(row(picker.rvClients, contact = true).findViewById(R.id.iconView))
        settle()

        var stored = emptyList<Client>()
        thread { stored = c.clientDao.get().listClientIds() }.join()
        // single() also fails if the tap stored the contact twice or not at all.
        val client = stored.single()
        assertEquals(listOf("Ada Lovelace", "ada@example.com", "+44 20 7946 0000"), listOf(client.name, client.email, client.phone))
        // Tapping the saved client's row picks it and returns to the same editor instance, checked
        // by identity below.
        tap(row(picker.rvClients, contact = false))
        settle()
        assertEquals(editor, host.childFragmentManager.primaryNavigationFragment)
        assertEquals(client.name, editor.viewModel.invoice?.documentClient?.name)
        assertEquals(true, editor.binding!!.btnClient.isShown)
    }

    /** The picker's row of Ada, as a phone contact or as a saved client. */
    private fun row(list: androidx.recyclerview.widget.RecyclerView, contact: Boolean): View {
        // The index in the snapshot is used as the adapter position; if no row matches,
        // indexOfFirst gives -1, no holder exists there, and the !! throws, as it also does when
        // the row is not laid out.
        val rows = (list.adapter as ClientListAdapter).snapshot()
        val at = rows.indexOfFirst { it is ListItem.ClientItem && it.client.fromContactBook == contact }
        return list.findViewHolderForAdapterPosition(at)!!.itemView
    }

    /** The phone's contacts provider (Robolectric has none): contacts, e-mails and phones in an in-memory database. */
    class PhoneContacts : ContentProvider() {
        /**
         * SQLiteDatabase.create(null) opens an in-memory database for each provider instance; its
         * columns are named like the ContactsContract columns (_id, display_name, photo_thumb_uri,
         * contact_id, data1).
         */
        private val db = SQLiteDatabase.create(null).apply {
            execSQL("CREATE TABLE contacts (_id TEXT, display_name TEXT, photo_thumb_uri TEXT)")
            execSQL("CREATE TABLE emails (contact_id TEXT, data1 TEXT)")
            execSQL("CREATE TABLE phones (contact_id TEXT, data1 TEXT)")
        }

        /**
         * Writes one contact with one e-mail row and one phone row, all keyed by the same id.
         */
        fun add(id: String, name: String, email: String, phone: String) {
            db.insert("contacts", null, ContentValues().apply { put("_id", id); put("display_name", name) })
            db.insert("emails", null, ContentValues().apply { put("contact_id", id); put("data1", email) })
            db.insert("phones", null, ContentValues().apply { put("contact_id", id); put("data1", phone) })
        }

        override fun onCreate() = true
        /**
         * A URI ending in emails reads the emails table, for example; the selection, arguments and
         * sort order are passed to SQLite unchanged, with no grouping or having clause.
         */
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor =
            db.query(uri.lastPathSegment, projection, selection, args, null, null, sort)
        /**
         * Writing through the provider does nothing: insert returns null, and delete and update
         * report zero rows.
         */
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    /**
     * The field takes focus before its text is set, and settle then runs the work that the text
     * change queued.
     */
    private fun type(id: Int, text: String) = screen().findViewById<OneLineEditRow>(id).editText.run {
        requestFocus()
        setText(text)
        settle()
    }

    /**
     * setup() takes the activity through to resume; the settle after each step runs the paused
     * looper, so the fragments exist before the next lookup.
     */
    private fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        settle()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
    }
}
