/*
 * Both tests share open, which seeds one invoice and one estimate through the app's DAOs, starts
 * MainActivity and navigates the outer nav host to the main fragment. It then writes a MainEvent
 * straight into MainFragment's view model instead of tapping a list row. After settling, it checks
 * that the outer host moved to the expected destination, that its primary fragment has the
 * expected screen class, and that the screen's ViewPager2 has two pages.
 */
package com.mivotor.invoices.ui.main

import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.Invoice
import com.mivotor.invoices.data.entities.Template
import kotlin.concurrent.thread
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.viewpager2.widget.ViewPager2
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.estimate.EstimateFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * Opening a document from the lists in the running app: the lists' MainEvent.OpenEstimate and
 * MainEvent.OpenInvoice take MainFragment (openEstimatePreview, openInvoicePreview) to the estimate
 * and the invoice screen, each with its two tabs (details, history), for a document stored in the
 * app's database. Like DashboardStart this runs in the app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class OpenDocumentStart {

    @Test
    fun anEstimateOpensOnTheEstimateScreen() =
        open(MainEvent.OpenEstimate("e1"), R.id.estimateFragment, EstimateFragment::class.java, R.id.viewPager)

    @Test
    fun anInvoiceOpensOnTheInvoiceScreen() =
        open(MainEvent.OpenInvoice("i1"), R.id.invoiceFragment, InvoiceFragment::class.java, R.id.pager)

    /**
     * destination, screen and pagerId differ per screen: the estimate screen's pager is
     * R.id.viewPager, the invoice screen's is R.id.pager.
     */
    private fun open(event: MainEvent, destination: Int, screen: Class<out Fragment>, pagerId: Int) {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // The DAO writes run on a worker thread and are joined before the activity starts, so the
        // rows exist when the screens load; their ids, i1 and e1, are the ones the two events
        // carry.
        thread {
            c.invoiceDao.get().saveInvoice(Invoice(id = "i1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "INV-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList()))
            c.estimateDao.get().saveEstimate(Estimate(id = "e1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "EST-1", total = Money(900), template = Template(), uiFormatter = null, docHistory = emptyList()))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment

        // Writing the event straight into the view model's events skips the lists, and the
        // destination check below then reads the outer host, not the tab host.
        main.viewModel.events.value = event
        settle()

        assertEquals(destination, host.navController.currentDestination?.id)
        val shown = host.childFragmentManager.primaryNavigationFragment
        assertTrue(screen.isInstance(shown))
        val pager = shown!!.requireView().findViewById<ViewPager2>(pagerId)
        assertEquals(2, pager.adapter?.itemCount)
    }
}
