/*
 * Drives the real MainActivity under Robolectric against one seeded invoice and checks four flows
 * on its screen against both the UI and the stored row. Each test first calls openInvoice, which
 * saves invoice i1 through the DAO, starts the activity, goes to mainFragment, taps the first
 * invoice row and returns the InvoiceFragment. openInvoice also sets host, which top() reads, so
 * it must run before any other helper. With the looper paused, posted main-thread work does not
 * run on its own, so every tap is followed by settle() before a result is read. Database reads and
 * writes go through dao(), which runs them on a separate thread and joins it.
 */
package com.mivotor.invoices.ui.main.invoice

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.CommonDoc
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * A complete invoice stored in the app's database (1 x 12.00), opened from the Invoices tab on
 * its screen (InvoiceFragment): edited there (its item's quantity), paid in full in the payment
 * editor, duplicated, and deleted in its editor; each result is read back from the list and the
 * database. Runs in the app-starts JVM, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class InvoiceJobsStart {

    /**
     * The application's generated component, cast to AppComponent; every DAO used here is reached
     * through it.
     */
    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * One unit at 1200 (shown as $12.00), so the first test's quantity of 3 gives 3 x 1200 = 3600,
     * shown as $36.00.
     */
    private val item = DocumentItem(itemName = "Design", price = Money(1200), qty = 1.0, total = Money(1200), subtotal = Money(1200), order = 0)
    /**
     * Assigned in openInvoice; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var host: NavHostFragment

    /**
     * Raises the only item's quantity from 1 to 3 in the item editor, saves the invoice, and
     * expects 3600 in the database and $36.00 in the list.
     */
    @Test
    fun anItemsNewQuantitySavedInTheEditorShowsTheNewTotalInTheList() {
        val screen = openInvoice()
        screen.requireView().findViewById<View>(R.id.btnEdit).performClick()
        settle()
        val editor = top() as EditInvoiceFragment
        // Row 0 of the editor's list is the seeded item; row() builds and binds a holder if that
        // row is not laid out yet.
        editor.withBinding { row(recyclerView, 0).performClick() }
        settle()
        val form = (top() as EditDocumentItemFragment).binding!!
        // The field is focused before its text is set, as it would be when typed into.
        form.quantityRow.doubleView.apply { requestFocus(); setText("3") }
        form.btnTopBarDone.performClick()
        settle()
        // Saving the invoice editor is expected to return to the same InvoiceFragment held in
        // screen.
        editor.withBinding { btnSave.performClick() }
        settle()

        assertTrue(top() is InvoiceFragment)
        assertEquals(Money(3600), stored("i1").total)
        // Closing the invoice screen returns to MainFragment, whose Invoices tab listTexts()
        // reads.
        screen.requireView().findViewById<View>(R.id.btnClose).performClick()
        settle()
        assertEquals(listOf("$36.00"), listTexts(R.id.total))
    }

    /**
     * Nothing is typed in the payment editor, yet a payment of 1200 (the full $12.00 balance) is
     * expected, so the editor's starting amount is what gets saved.
     */
    @Test
    fun aPaymentOfTheBalanceMarksTheInvoicePaid() {
        val details = details(openInvoice())
        // Uses the tap helper rather than performClick.
        tap(details.requireView().findViewById(R.id.btnAddPayment))
        settle()
        (top() as PaymentFragment).requireView().findViewById<View>(R.id.imageButton).performClick()
        settle()

        assertTrue(top() is InvoiceFragment)
        assertEquals(listOf(Money(1200)), stored("i1").payments.map { it.amount })
        // The stored state is compared as the string "Paid".
        assertEquals("Paid", stored("i1").paidState)
        assertEquals(details.getString(R.string.text_paid), details.requireView().findViewById<TextView>(R.id.primaryLabel).text.toString())
    }

    /**
     * Duplicating leaves two stored invoices: the copy keeps the item and the total but not the
     * number, and the dialog that follows opens it on the same screen.
     */
    @Test
    fun aDuplicateIsStoredAndOpensOnTheScreen() {
        val screen = openInvoice()
        details(screen).requireView().findViewById<View>(R.id.btnDuplicate).performClick()
        settle()

        // Whatever its name, listInvoiceIds returns objects that carry id, items, total and
        // number, so the copy is checked through them.
        val all = dao { c.invoiceDao.get().listInvoiceIds() }
        assertEquals(2, all.size)
        // single() throws unless exactly one stored invoice has an id other than i1.
        val copy = all.single { it.id != "i1" }
        assertEquals(listOf("Design"), copy.documentItems.map { it.itemName })
        assertEquals(Money(1200), copy.total)
        assertNotEquals("INV-1", copy.number)
        // The screen's dialog (InvoiceEvent.OpenInvoice) opens the copy.
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()
        // The same fragment instance now holds the copy in its view model, not a new screen.
        assertEquals(copy.id, screen.viewModel.invoice?.id)
    }

    /**
     * Deleting from the editor and confirming keeps the row with archived set, and the Invoices
     * list afterwards shows no invoice rows.
     */
    @Test
    fun anInvoiceDeletedInItsEditorIsArchivedAndLeavesTheList() {
        val screen = openInvoice()
        screen.requireView().findViewById<View>(R.id.btnEdit).performClick()
        settle()
        (top() as EditInvoiceFragment).withBinding { btnDelete.performClick() }
        settle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        settle()

        assertTrue(stored("i1").archived)
        assertTrue(top() is InvoiceFragment)
        screen.requireView().findViewById<View>(R.id.btnClose).performClick()
        settle()
        // Empty because the only invoice is archived.
        assertEquals(emptyList<String>(), listTexts(R.id.total))
    }

    /**
     * Seeds invoice i1 (one item, total 1200, sent state COMPLETED), then opens it the way a user
     * would.
     */
    private fun openInvoice(): InvoiceFragment {
        dao {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1",
                subtotal = Money(1200), total = Money(1200), documentClient = DocumentClient(clientId = "c1", name = "Ann"),
                documentLegalEntity = DocumentLegalEntity(legalName = "Shop"), documentItems = listOf(item),
                sentState = CommonDoc.SentState.COMPLETED, template = Template(), uiFormatter = null, docHistory = emptyList()))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        // setup() runs the activity through create, start and resume, so its NavHostFragment
        // already exists here.
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val list = invoices()
        // The adapter reports layout ids as view types; the first position whose type is
        // invoice_row is tapped. For example, if position 0 is another kind of row and position 1
        // is the invoice, position 1 is tapped.
        row(list, (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == R.layout.invoice_row }).performClick()
        settle()
        return top() as InvoiceFragment
    }

    /**
     * single() throws unless the screen has exactly one InvoiceDetailsFragment child.
     */
    private fun details(screen: InvoiceFragment) =
        screen.childFragmentManager.fragments.filterIsInstance<InvoiceDetailsFragment>().single()

    /**
     * Goes from MainFragment to its nested tab NavHostFragment and on to the Invoices tab's list,
     * so it works only while MainFragment is the top destination.
     */
    private fun invoices(): RecyclerView {
        val main = top() as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        return (tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment)
            .requireView().findViewById(R.id.invoiceList)
    }

    /** The texts of the invoice rows the list shows. */
    private fun listTexts(id: Int): List<String> {
        val list = invoices()
        // childCount counts only laid-out children, so rows scrolled out of view are missed, and
        // mapNotNull drops children without a view of that id.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(id)?.text?.toString() }
    }

    /**
     * Returns the laid-out view for position if there is one; otherwise creates and binds a
     * detached holder, whose click listeners fire without the view being attached.
     */
    private fun row(list: RecyclerView, position: Int): View {
        // The cast lets createViewHolder and bindViewHolder take a plain ViewHolder.
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        return rows.createViewHolder(list, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }

    /**
     * The DAO's findInvoiceByNumber is called with the id string given.
     */
    private fun stored(id: String) = dao { c.invoiceDao.get().findInvoiceByNumber(id) }

    /**
     * The primary navigation fragment of host is the current destination.
     */
    private fun top() = host.childFragmentManager.primaryNavigationFragment

    /**
     * Runs block on a new thread and joins it, keeping the DAO call off the test's main thread;
     * result!! throws if block returned null.
     */
    private fun <T> dao(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }
}
