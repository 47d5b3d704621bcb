/*
 * Both tests start from openEstimateScreen, which seeds one estimate with a single item through
 * the DAO, starts MainActivity, opens the Estimates tab and taps the first row whose view type is
 * the estimate layout. All database access goes through dao, which runs the block on a separate
 * thread and joins it before returning the result. A default uncaught-exception handler, installed
 * before each test, collects throws from any thread. The conversion test asserts that the
 * collected list is empty at its end, and the handler is removed after each test.
 */
package com.mivotor.invoices.ui.main.estimate

import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import kotlin.concurrent.thread
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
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
 * An estimate stored in the app's database, tapped in the Estimates tab's list, opens on its
 * estimate screen: its "make invoice" button stores an invoice with the estimate's items and
 * total, and the new invoice's screen opens (OpenInvoiceAfterConversion) with nothing thrown;
 * deleted in its editor (the estimate screen's Edit), it leaves the Estimates list. Runs in the
 * app-starts JVM, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ConvertEstimateStart {

    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * One item of 1200 at quantity 1.0, so the item total, the estimate subtotal and the total all
     * agree at 1200. The conversion test expects that same Money(1200) on the invoice and sees it
     * shown as $12.00, so 1200 formats as twelve dollars.
     */
    private val item = DocumentItem(itemName = "Design", price = Money(1200), qty = 1.0, total = Money(1200), subtotal = Money(1200), order = 0)
    private val estimate = Estimate(id = "e1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "EST-1",
        subtotal = Money(1200), total = Money(1200), documentClient = DocumentClient(clientId = "c1", name = "Ann"),
        documentLegalEntity = DocumentLegalEntity(legalName = "Shop"), documentItems = listOf(item),
        template = Template(), uiFormatter = null, docHistory = emptyList())
    /**
     * Filled by the handler from keepThrown; as a field of the test instance, it starts empty for
     * each test.
     */
    private val thrown = mutableListOf<Throwable>()

    /** What the app throws on its worker threads (the conversion's IO job) is kept, to be none. */
    @Before
    fun keepThrown() = Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }

    @After
    fun dropHandler() = Thread.setDefaultUncaughtExceptionHandler(null)

    @Test
    fun makeInvoiceOnTheEstimateScreenStoresTheInvoiceAndOpensIt() {
        val host = openEstimateScreen()
        tap((host.childFragmentManager.primaryNavigationFragment as EstimateFragment).requireView().findViewById(R.id.btnMakeInvoice))
        settle()

        // The converted invoice must be the only one stored, and it must carry the estimate's
        // total and item names unchanged.
        val invoices = dao { c.invoiceDao.get().listInvoiceIds() }
        assertEquals(1, invoices.size)
        assertEquals(Money(1200), invoices[0].total)
        assertEquals(listOf("Design"), invoices[0].documentItems.map { it.itemName })
        val invoice = host.childFragmentManager.primaryNavigationFragment as InvoiceFragment
        // The invoice screen gets the new invoice's id under the Editor.ID_EXTRA argument, which
        // ties the opened screen to the stored row.
        assertEquals(invoices[0].id, invoice.requireArguments().getString("Editor.ID_EXTRA"))
        assertEquals("$12.00", invoice.requireView().findViewById<TextView>(R.id.tvValue).text.toString())
        shot(invoice.requireActivity(), "convert-estimate-invoice")
        assertEquals(emptyList<Throwable>(), thrown)
    }

    @Test
    fun anEstimateDeletedInItsEditorLeavesTheList() {
        val host = openEstimateScreen()
        tap((host.childFragmentManager.primaryNavigationFragment as EstimateFragment).requireView().findViewById(R.id.btnEdit))
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditEstimateFragment
        tap(editor.binding!!.btnDelete)
        settle()
        // The delete button raises a confirmation AlertDialog, and its positive button performs
        // the delete; the latest dialog is the one just shown.
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        settle()
        tap((host.childFragmentManager.primaryNavigationFragment as EstimateFragment).requireView().findViewById(R.id.btnClose)) // back from its estimate screen
        settle()

        // The lookup still returns the estimate after the delete, with archived set, so the delete
        // marks the row rather than removing it.
        assertTrue(dao { c.estimateDao.get().findEstimateByNumber("e1") }.archived)
        assertTrue(host.childFragmentManager.primaryNavigationFragment is MainFragment)
        val shown = tabs(host).childFragmentManager.primaryNavigationFragment as EstimatesFragment
        val rows = shown.requireView().findViewById<RecyclerView>(R.id.rvEstimates).adapter!!
        // Only rows of the estimate_item view type are checked to be gone, since the adapter can
        // hold rows of other types.
        assertTrue((0 until rows.itemCount).none { rows.getItemViewType(it) == R.layout.estimate_item })
    }

    /** The Estimates tab, where the stored estimate's row is tapped: its estimate screen opens. */
    private fun openEstimateScreen(): NavHostFragment {
        dao { c.estimateDao.get().saveEstimate(estimate) }
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_estimate
        settle()
        val list = (tabs(host).childFragmentManager.primaryNavigationFragment as EstimatesFragment).requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        // The tapped position is the first whose view type is estimate_item, since the adapter can
        // also hold rows of other types. findViewHolderForAdapterPosition returns a holder only
        // for a laid-out position, and the !! fails otherwise.
        tap(list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == R.layout.estimate_item })!!.itemView)
        settle()
        shot(host.requireActivity(), "convert-estimate-screen")
        return host
    }

    private fun tabs(host: NavHostFragment) = (host.childFragmentManager.primaryNavigationFragment as MainFragment)
        .childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment

    /**
     * The block runs on a new thread that is joined before the result is read; result!! fails if
     * the block returns null.
     */
    private fun <T> dao(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }
}
