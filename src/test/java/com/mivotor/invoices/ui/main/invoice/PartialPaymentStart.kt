/*
 * Pays part of a seeded $12.00 invoice through the payment editor, then deletes that payment from
 * the history tab, checking the stored payments and the balance shown after each step. openInvoice
 * seeds invoice i1, starts MainActivity, goes to mainFragment, taps the first invoice row and sets
 * host, which top() then reads. Every tap is followed by settle() because the looper is paused,
 * and DAO calls run on a joined background thread in dao().
 */
package com.mivotor.invoices.ui.main.invoice

import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.type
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
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * A stored invoice of $12.00, opened from the Invoices tab: a part payment of $5.00 typed in the
 * payment editor leaves it partly paid with $7.00 due; the payment, tapped on the history tab and
 * deleted in the editor, leaves the stored invoice. Runs in the app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PartialPaymentStart {

    /**
     * The application's generated component, cast to AppComponent to reach invoiceDao.
     */
    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * Set by openInvoice, which has to run before top().
     */
    private lateinit var host: NavHostFragment

    /**
     * 1200 - 500 leaves 700 due ($7.00), and the state becomes "Partially_paid". After the payment
     * is deleted, the list of payments is empty and the balance is back to $12.00.
     */
    @Test
    fun aPartPaymentLeavesABalanceDueAndItsDeleteRemovesIt() {
        val screen = openInvoice()
        val details = screen.childFragmentManager.fragments.filterIsInstance<InvoiceDetailsFragment>().single()
        details.withBinding { btnAddPayment.performClick() }
        settle()
        (top() as PaymentFragment).withBinding {
            // The type helper enters 5 into the price field, which is expected to be saved as
            // Money(500).
            type(priceRow.priceView, "5")
            // imageButton is an included layout, so the click goes to its root view.
            imageButton.root.performClick()
        }
        settle()

        assertTrue(top() is InvoiceFragment)
        assertEquals(listOf(Money(500)), stored().payments.map { it.amount })
        assertEquals("Partially_paid", stored().paidState)
        // bottomRow is the balance row: 1200 - 500 = 700, formatted as $7.00.
        assertEquals("$7.00", details.binding!!.bottomRow.valueView.text.toString())
        // Even though the seeded sent state is COMPLETED, the primary label is expected to show
        // the unsent text, not a paid one.
        assertEquals(details.getString(R.string.text_unsent), details.binding!!.primaryLabel.text.toString())

        // The history tab lists the payment; tapping it opens the editor, whose delete removes it.
        screen.binding!!.tabLayout.getTabAt(1)!!.select()
        // Tab 1's fragment is looked up only after this settle, once it has been added.
        settle()
        val history = screen.childFragmentManager.fragments.filterIsInstance<InvoiceHistoryFragment>().single()
        val list = history.binding!!.recyclerView
        // single() requires exactly one row of view type 3 and throws if there are none or
        // several; that row is then tapped.
        row(list, (0 until list.adapter!!.itemCount).single { list.adapter!!.getItemViewType(it) == 3 }).performClick()
        settle()
        (top() as PaymentFragment).withBinding { btnDelete.performClick() }
        // Deleting in the payment editor is expected to return to InvoiceFragment.
        settle()

        assertTrue(top() is InvoiceFragment)
        assertEquals(emptyList<Money>(), stored().payments.map { it.amount })
        // The same details binding is read again, so the fragment must not have been replaced.
        assertEquals("$12.00", details.binding!!.bottomRow.valueView.text.toString())
    }

    /**
     * Seeds invoice i1 with one 1 x 1200 item, starts the activity and opens the invoice from the
     * Invoices tab.
     */
    private fun openInvoice(): InvoiceFragment {
        val item = DocumentItem(itemName = "Design", price = Money(1200), qty = 1.0, total = Money(1200), subtotal = Money(1200), order = 0)
        dao {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1",
                subtotal = Money(1200), total = Money(1200), documentClient = DocumentClient(clientId = "c1", name = "Ann"),
                documentLegalEntity = DocumentLegalEntity(legalName = "Shop"), documentItems = listOf(item),
                sentState = CommonDoc.SentState.COMPLETED, template = Template(), uiFormatter = null, docHistory = emptyList()))
        }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = top() as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val list = (tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment).requireView().findViewById<RecyclerView>(R.id.invoiceList)
        // The adapter reports layout ids as view types; the first invoice_row position is tapped,
        // skipping rows of other types.
        row(list, (0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == R.layout.invoice_row }).performClick()
        settle()
        return top() as InvoiceFragment
    }

    /**
     * Returns the laid-out view for position, or else a freshly created and bound holder's view,
     * which still takes clicks.
     */
    private fun row(list: RecyclerView, position: Int): View {
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        list.findViewHolderForAdapterPosition(position)?.let { return it.itemView }
        return rows.createViewHolder(list, rows.getItemViewType(position)).also { rows.bindViewHolder(it, position) }.itemView
    }

    /**
     * Reads invoice i1 again on each call, so every assertion sees the current stored state.
     */
    private fun stored() = dao { c.invoiceDao.get().findInvoiceByNumber("i1") }

    private fun top() = host.childFragmentManager.primaryNavigationFragment

    /**
     * Runs the DAO block on a new thread and joins it; result!! throws if the block returned null.
     */
    private fun <T> dao(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }
}
