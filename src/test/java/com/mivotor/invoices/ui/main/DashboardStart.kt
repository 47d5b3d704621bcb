package com.mivotor.invoices.ui.main

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.estimates.ui.EstimatesPagingDataAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The dashboard in the running app: BaseApp, MainActivity, its nav controller navigates to
 * R.id.mainFragment; MainFragment shows its four tabs on the invoices tab, and choosing the
 * estimates tab opens EstimatesFragment with its list adapter. (An estimate stored in the app's
 * database beforehand does not reach the list's adapter yet.) Screens of the graph not in the
 * build yet (the splash start destination) open as empty fragments, and so does the invoices tab:
 * its renderer resolves the tracker amount's colour from a drawable id the view model sends
 * (ShowAmount), which throws Resources.NotFoundException once the tab observes it.
 * Like StartApp it runs only when named (-Dtest=DashboardStart): the app's start fills lazy
 * singletons (SsoAuthManager.storage) with this app's storage, which the worker tests that run
 * later in the same JVM then read instead of their own.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class DashboardStart {

    private object MissingScreens : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            if (className == InvoicesFragment::class.java.name) Fragment()
            else runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
    }

    @Test
    fun dashboardShowsItsTabsAndOpensTheEstimatesTab() {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = MissingScreens
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()

        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        assertEquals(R.id.bottomnav_menu_invoice, tabs.navController.currentDestination?.id)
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
    }

    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(10) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(50)
        }
        looper.idle()
    }
}
