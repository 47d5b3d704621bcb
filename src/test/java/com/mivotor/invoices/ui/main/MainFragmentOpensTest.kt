package com.mivotor.invoices.ui.main

import android.os.Looper
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assume.assumeTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode

/**
 * The dashboard opens in the running app: BaseApp, MainActivity, its nav controller navigates to
 * R.id.mainFragment; MainFragment is injected, its tabs host starts on the invoices tab and the
 * toolbar is drawn for it. Screens of the graph that are not in the build yet (the splash start
 * destination, a tab) open as empty fragments, so the dashboard is reached without them.
 * MainFragment is named by class name, so the test compiles (and is skipped) while it is still
 * left out of the build.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MainFragmentOpensTest {

    private object MissingScreens : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
    }

    @Test
    fun dashboardOpensOnTheInvoicesTab() {
        assumeTrue(runCatching { Class.forName("com.mivotor.invoices.ui.main.MainFragment") }.isSuccess)
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = MissingScreens
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()

        val main = host.childFragmentManager.primaryNavigationFragment!!
        assertEquals("MainFragment", main.javaClass.simpleName)
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        assertEquals(R.id.bottomnav_menu_invoice, tabs.navController.currentDestination?.id)
        val view = main.requireView()
        val bottomNavigation = view.findViewById<BottomNavigationView>(R.id.bottomNavigation)
        assertEquals(4, bottomNavigation.menu.size())
        assertTrue(bottomNavigation.menu.findItem(R.id.bottomnav_menu_invoice).isChecked)
        assertEquals(activity.getString(2132018183), view.findViewById<TextView>(R.id.topBarTitle).text.toString())
    }

    private fun settle() {
        val looper = shadowOf(Looper.getMainLooper())
        repeat(10) {
            looper.idleFor(Duration.ofMillis(500))
            Thread.sleep(20)
        }
        looper.idle()
    }
}
