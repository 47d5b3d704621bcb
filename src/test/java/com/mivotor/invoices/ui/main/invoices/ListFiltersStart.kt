/*
 * Starts MainActivity on the main screen with documents stored beforehand. It then works the list
 * screens through their real views. The Invoices test picks USD in the currency sheet, toggles the
 * two filter chips and types in the top bar's search, reading the visible rows' client names and
 * the total text after each step. The Estimates test switches tabs through the bottom navigation,
 * picks the last-7-days period and searches. Stored rows are written on a joined worker thread
 * before the activity exists. Each view change is followed by settle() under the paused looper.
 */
package com.mivotor.invoices.ui.main.invoices

import android.view.View
import android.widget.TextView
import androidx.core.view.children
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.databinding.MainBinding
import app.ext.todayMidnightUtc
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.chip.Chip
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Payment
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.filter.currency.SelectCurrencyBottomDialog
import com.mivotor.invoices.ui.base.filter.period.SelectPeriodBottomDialog
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import kotlin.concurrent.thread
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

/**
 * The Invoices tab's filters in the running app: with a paid invoice (INV-1, Ann, $12.00) and an
 * unpaid one (INV-2, Bob, $30.00) stored and the dollar picked in the currency chip's sheet, the paid
 * and unpaid chips narrow the list and its total, unchecking goes back to all, and the top bar's
 * search finds an invoice by its number and by its client. The Estimates tab has no status
 * (open/closed) filter in the code: its period chip (the period sheet) and the search narrow its
 * list. Runs in the app-starts JVM, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ListFiltersStart {

    /**
     * The one currency used for every stored invoice and estimate.
     */
    private val usd = Currency("USD", "$")
    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent

    @Test
    fun thePaidAndUnpaidChipsAndTheSearchNarrowTheInvoicesAndTheirTotal() {
        thread {
            // i1 carries one payment equal to its whole 1200 total, so it counts as paid; i2 has
            // none.
            c.invoiceDao.get().saveInvoice(invoice("i1", "INV-1", "Ann", 1200, listOf(Payment(amount = Money(1200)))))
            c.invoiceDao.get().saveInvoice(invoice("i2", "INV-2", "Bob", 3000, emptyList()))
        }.join()
        val main = openMain()
        // The tabs have their own nav host inside MainFragment; the current tab is its primary
        // navigation fragment.
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val screen = tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment
        val view = screen.requireView()
        // The currency chip's sheet lists the stored invoices' currencies; the dollar picked there
        // becomes the totals' currency.
        app.config.tap(view.findViewById<Chip>(R.id.chipCurrency))
        settle()
        // single() fails if the sheet did not open or opened twice.
        val sheet = tabs.childFragmentManager.fragments.filterIsInstance<SelectCurrencyBottomDialog>().single()
        // Each attached row of the sheet's list is cast to a TextView; the cast fails on any other
        // row view.
        val currencies = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView).children.map { it as TextView }.toList()
        app.config.tap(currencies.single { it.text == "USD" })
        settle()
        assertEquals(listOf("Bob", "Ann"), clients(view))
        // 1200 + 3000 = 4200 cents, shown as $42.00.
        assertEquals("$42.00", view.findViewById<TextView>(R.id.totalText).text.toString())

        // Checking invoicesFilterChip leaves only the paid invoice: 1200, or $12.00.
        tap(view.findViewById(R.id.invoicesFilterChip))
        assertEquals(listOf("Ann"), clients(view))
        assertEquals("$12.00", view.findViewById<TextView>(R.id.totalText).text.toString())

        // invoicesFilterChip is unchecked before trackerFilterChip is checked; trackerFilterChip
        // leaves only the unpaid invoice at $30.00.
        tap(view.findViewById(R.id.invoicesFilterChip))
        tap(view.findViewById(R.id.trackerFilterChip))
        assertEquals(listOf("Bob"), clients(view))
        assertEquals("$30.00", view.findViewById<TextView>(R.id.totalText).text.toString())

        // With both chips unchecked, the list again shows both invoices.
        tap(view.findViewById(R.id.trackerFilterChip))
        assertEquals(listOf("Bob", "Ann"), clients(view))

        // The top bar belongs to MainFragment's layout, so its binding is made from that root
        // view.
        val top = MainBinding.bind(main.requireView())
        top.btnTopBarSearch.performClick()
        settle()
        // Lower-case "inv-1" still finds INV-1, so the search ignores case in the number.
        top.searchView.searchEditText.setText("inv-1")
        settle()
        assertEquals(listOf("Ann"), clients(view))
        // The same search field also matches on the client's name.
        top.searchView.searchEditText.setText("Bob")
        settle()
        assertEquals(listOf("Bob"), clients(view))
    }

    @Test
    fun thePeriodSheetAndTheSearchNarrowTheEstimates() {
        thread {
            // e1 is issued today and e2 is issued 60 days back.
            c.estimateDao.get().saveEstimate(estimate("e1", "Ann", todayMidnightUtc().millis))
            c.estimateDao.get().saveEstimate(estimate("e2", "Bob", todayMidnightUtc().minusDays(60).millis))
        }.join()
        val main = openMain()
        // Setting selectedItemId switches the tab as a user's tap would.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_estimate
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val screen = tabs.childFragmentManager.primaryNavigationFragment as EstimatesFragment
        assertEquals(listOf("Ann", "Bob"), estimateClients(screen))

        screen.requireView().findViewById<View>(R.id.chipPeriod).performClick()
        settle()
        tabs.childFragmentManager.fragments.filterIsInstance<SelectPeriodBottomDialog>().single()
            .requireView().findViewById<View>(R.id.tvLast7Days).performClick()
        settle()
        assertEquals(listOf("Ann"), estimateClients(screen))

        val top = MainBinding.bind(main.requireView())
        top.btnTopBarSearch.performClick()
        settle()
        // Lower-case "bob" finds Bob's estimate.
        top.searchView.searchEditText.setText("bob")
        settle()
        assertEquals(listOf("Bob"), estimateClients(screen))
    }

    /**
     * Builds and resumes the activity, then navigates to the main screen and returns it; the cast
     * fails if another destination is on top.
     */
    private fun openMain(): MainFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        return host.childFragmentManager.primaryNavigationFragment as MainFragment
    }

    /**
     * Every estimate totals 900 and gets number "EST-" plus its id and client id "c" plus its id.
     */
    private fun estimate(id: String, client: String, issued: Long) =
        Estimate(id = id, accountingEntityId = 1, currency = usd, number = "EST-$id", total = Money(900),
            documentClient = DocumentClient(clientId = "c$id", name = client), issueDate = DateTime(issued),
            template = Template(), uiFormatter = null, docHistory = emptyList())

    /**
     * Only rows attached to the RecyclerView are read; mapNotNull skips children without a
     * nameText view.
     */
    private fun estimateClients(screen: EstimatesFragment): List<String> {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.nameText)?.text?.toString() }
    }

    /**
     * Subtotal and total are both set to the given cents.
     */
    private fun invoice(id: String, number: String, client: String, cents: Long, payments: List<Payment>) =
        Invoice(id = id, accountingEntityId = 1, currency = usd, number = number, subtotal = Money(cents), total = Money(cents),
            documentClient = DocumentClient(clientId = "c$id", name = client), payments = payments,
            template = Template(), uiFormatter = null, docHistory = emptyList())

    /** A user's tap: the chip is pressed while it toggles, as the chips' listeners require. */
    private fun tap(chip: Chip) {
        // The pressed state is set before the click and cleared after it, so it holds while the
        // chip toggles.
        chip.isPressed = true
        chip.performClick()
        chip.isPressed = false
        settle()
    }

    /** The clients of the invoice rows the list shows. */
    private fun clients(view: View): List<String> {
        val list = view.findViewById<RecyclerView>(R.id.invoiceList)
        // Reads the attached rows in display order; rows without a clientName view, such as
        // headers, are skipped.
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.clientName)?.text?.toString() }
    }
}
