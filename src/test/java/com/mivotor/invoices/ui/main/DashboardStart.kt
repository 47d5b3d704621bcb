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
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.estimates.ui.EstimatesPagingDataAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The dashboard in the running app: BaseApp, MainActivity, its nav controller navigates to
 * R.id.mainFragment; MainFragment shows its four tabs on the invoices tab, whose list shows the
 * invoice stored in the app's database beforehand, and choosing the estimates tab opens
 * EstimatesFragment whose list shows the stored estimate. Screens of the graph not in the build
 * yet open as empty fragments.
 * Like StartApp it runs in the pom's app-starts JVM, apart from the others: the app's start fills lazy
 * singletons (SsoAuthManager.storage) with this app's storage, which the worker tests that run
 * later in the same JVM then read instead of their own.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardStart {

    @Test
    fun dashboardShowsItsTabsAndOpensTheEstimatesTab() {
        val c = (ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent)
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
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        assertEquals(R.id.bottomnav_menu_invoice, tabs.navController.currentDestination?.id)
        val invoices = tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment
        assertTrue(invoices.requireView().findViewById<RecyclerView>(R.id.invoiceList).adapter!!.itemCount > 0)
        val bottomNavigation = main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(
            listOf(R.string.main_tab_invoices, R.string.main_tab_estimates, R.string.main_tab_reports, R.string.main_tab_more)
                .map(activity::getString),
            (0 until bottomNavigation.menu.size()).map { bottomNavigation.menu.getItem(it).title.toString() },
        )

        bottomNavigation.selectedItemId = R.id.bottomnav_menu_estimate
        settle()

        assertEquals(R.id.bottomnav_menu_estimate, tabs.navController.currentDestination?.id)
        val estimates = tabs.childFragmentManager.primaryNavigationFragment as EstimatesFragment
        val list = estimates.requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        assertTrue(list.adapter is EstimatesPagingDataAdapter)
        assertTrue(list.isShown)
        assertTrue(list.adapter!!.itemCount > 0)
    }
}
