/*
 * Drives MainActivity under Robolectric with a paused main looper to check client editing, client
 * search, a nameless client's validation error and picking a stored item into an invoice. Data is
 * seeded through the DAOs on a joined worker thread before start() or more() builds the activity.
 * Those two set activity and host, which top(), screen(), click(), type() and the row helpers
 * read. more() adds the More tab and one of its buttons on top of start(). Each action is followed
 * by settle() so the next lookup sees the new screen.
 */
package com.mivotor.invoices.ui.main.more

import android.app.Activity
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import app.ui.listeners2.ItemSearchAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.Item
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Money
import saldo.utils.view.FloatingActionMenu
import saldo.utils.view.OneLineEditRow
import saldo.utils.view.simple_search_view.SimpleSearchView

/**
 * Clients and items from the More tab in the running app: a saved client edited in the client
 * editor keeps its new details; the clients list finds a client by search; a client without a name
 * shows the editor's error and is not stored; a saved item picked in the invoice's item editor shows
 * in the invoice's item rows. Runs in the app-starts JVM of the pom, as RecordsStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ClientItemJobsStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * A getter, so the component is cast anew on each read; tests reach the DAOs through it.
     */
    private val c get() = app.generatedComponent() as AppComponent
    /**
     * Set by start(); the error test searches this activity's window for the snackbar's text.
     */
    private lateinit var activity: Activity
    /**
     * Set by start(); it is the outer nav host whose primary fragment is the current screen.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun editedClientIsStored() {
        // Stored with an old email, so the check below proves the editor's value replaced it
        // rather than being added.
        seed(Client(id = "c1", accountingEntityId = 1, email = "grace@old.example", name = "Grace Hopper"))
        more(R.id.btnClients)
        row(R.id.recyclerView, "Grace Hopper").performClick()
        settle()
        type(R.id.emailRow, "grace@example.com")
        type(R.id.phoneRow, "555 0100")
        type(R.id.addressRow, "1 Navy Way")
        type(R.id.notesRow, "Admiral")
        // Saves the client; the editor must then return to the clients list.
        click(R.id.button)
        assertEquals(R.id.clientsListFragment, host.navController.currentDestination?.id)
        var stored: Client? = null
        // Reads the stored client back off the main thread; blockingGet waits for the result.
        thread { stored = c.clientDao.get().findClientFlow("c1").blockingGet() }.join()
        val s = stored!!
        // The address is read through billingAddress, so a missing address gives null and fails
        // the comparison.
        assertEquals(listOf("grace@example.com", "555 0100", "1 Navy Way", "Admiral"), listOf(s.email, s.phone, s.billingAddress?.addressLine1, s.note))
    }

    @Test
    fun clientIsFoundBySearch() {
        // No ids are given, so these clients get whatever id Client assigns by default.
        seed(Client(accountingEntityId = 1, email = null, name = "Grace Hopper"), Client(accountingEntityId = 1, email = null, name = "Alan Turing"))
        more(R.id.btnClients)
        // The list's top bar button is clicked first, and the test relies on it to show
        // searchView.
        click(R.id.btnTopBarSave)
        // The lower-case query must still match the first client, while the second client's row
        // must be filtered out.
        screen().findViewById<SimpleSearchView>(R.id.searchView).searchEditText.setText("gra")
        settle()
        assertTrue(shown(R.id.recyclerView, "Grace Hopper"))
        assertFalse(shown(R.id.recyclerView, "Alan Turing"))
    }

    @Test
    fun clientWithoutNameShowsErrorAndIsNotStored() {
        more(R.id.btnClients)
        click(R.id.btnCreateClient)
        type(R.id.emailRow, "nobody@example.com")
        // No settle() here, because the snackbar would be gone; the loop below moves the clock in
        // 100 ms steps and checks for the error after each step.
        screen().findViewById<View>(R.id.button).performClick()
        // The snackbar leaves after a short while, so it is looked for while the clock moves on.
        val error = app.getString(R.string.text_client_name_required)
        assertTrue((1..20).any { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); error in activity.window.decorView.texts() })
        settle()
        assertEquals(R.id.editClientFragment, host.navController.currentDestination?.id)
        // Starts at -1, so a query that does not finish cannot pass as an empty table.
        var count = -1
        thread { count = c.clientDao.get().countClients() }.join()
        // Nothing was seeded in this test, so any stored client means the nameless one was saved.
        assertEquals(0, count)
    }

    @Test
    fun savedItemPickedIntoInvoiceShowsInItsRow() {
        thread {
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
            // The price is in cents: 12000 shows as "120.00" in the invoice row checked at the
            // end.
            c.itemDao.get().saveItem(Item(accountingEntityId = 1, name = "Consulting", price = Money(12000)))
        }.join()
        // Uses start() rather than more(), because the invoice editor is reached from the main
        // screen's FAB menu.
        start()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        fab.mainFab.performClick()
        fab.mainFab.performClick()
        settle()
        val editor = top() as EditInvoiceFragment
        // withBinding runs the block against the editor's view binding.
        editor.withBinding { btnAddItem.performClick() }
        settle()
        val item = (top() as EditDocumentItemFragment).binding!!
        // Typing "cons" filters the item suggestions attached to the title field.
        item.etItemTitle.apply { requestFocus(); setText("cons") }
        settle()
        val picks = item.etItemTitle.adapter as ItemSearchAdapter
        // Builds the view of the first filtered suggestion through the adapter and clicks it,
        // which fills the item from the stored one.
        picks.getView(0, null, item.root as ViewGroup).performClick()
        settle()
        item.btnTopBarDone.performClick()
        settle()
        val rows = editor.documentItemsAdapter
        // The row is not read from the laid-out list; a holder is created and bound for position 0
        // directly, and its texts are read.
        val row = rows.createViewHolder(editor.requireView() as ViewGroup, rows.getItemViewType(0)).also { rows.bindViewHolder(it, 0) }.itemView.texts()
        assertEquals(1, rows.itemCount)
        // The row's texts are the failure message; the price is matched as a substring of any
        // text.
        assertTrue(row.toString(), "Consulting" in row && row.any { "120.00" in it })
    }

    /**
     * Saves all the given clients on one worker thread and waits for it to finish.
     */
    private fun seed(vararg clients: Client) = thread { clients.forEach { c.clientDao.get().saveClient(it) } }.join()

    /**
     * Nullable: callers cast it or use !! themselves.
     */
    private fun top() = host.childFragmentManager.primaryNavigationFragment

    private fun screen(): View = top()!!.requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Focuses the row's inner EditText before setting the text, then settles.
     */
    private fun type(id: Int, text: String) = screen().findViewById<OneLineEditRow>(id).editText.run {
        requestFocus()
        setText(text)
        settle()
    }

    /**
     * Only children laid out now, so off-screen rows are missed.
     */
    private fun rows(listId: Int): List<View> = screen().findViewById<RecyclerView>(listId).let { l -> (0 until l.childCount).map(l::getChildAt) }

    private fun row(listId: Int, text: String) = rows(listId).first { text in it.texts() }

    private fun shown(listId: Int, text: String) = rows(listId).any { text in it.texts() }

    /**
     * Depth-first texts of every TextView under the view; other leaves add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Each call builds a new MainActivity, stores it and its outer nav host, and navigates to
     * mainFragment.
     */
    private fun start() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        activity = controller.setup().get()
        settle()
        host = (activity as MainActivity).supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
    }

    /**
     * After start(), selects the More tab and clicks button on the current fragment of the inner
     * mainFragmentNavHost.
     */
    private fun more(button: Int) {
        start()
        val main = top() as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(button).performClick()
        settle()
    }
}
