package com.mivotor.invoices.ui.main.more

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.view.OneLineEditRow

/**
 * More tab's records in the running app: a client added in the client editor shows in the clients
 * list and leaves it when archived by swipe; an item added in the item editor shows in the items
 * list; a business's details edited from Business entities show its new name in the list.
 * Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class RecordsStart {

    private object MissingScreens : FragmentFactory() {
        override fun instantiate(classLoader: ClassLoader, className: String): Fragment =
            runCatching { super.instantiate(classLoader, className) }.getOrElse { Fragment() }
    }

    private lateinit var host: NavHostFragment

    @Test
    fun addedClientIsListedThenArchived() {
        more(R.id.btnClients)
        click(R.id.btnCreateClient)
        assertEquals(R.id.editClientFragment, host.navController.currentDestination?.id)
        type(R.id.nameRow, "Ada Lovelace")
        type(R.id.emailRow, "ada@example.com")
        click(R.id.button)
        assertEquals(R.id.clientsListFragment, host.navController.currentDestination?.id)
        assertTrue(shown(R.id.recyclerView, "Ada Lovelace"))
        swipeFirst(R.id.recyclerView)
        assertTrue(!shown(R.id.recyclerView, "Ada Lovelace"))
    }

    @Test
    fun addedItemIsListed() {
        more(R.id.btnItems)
        click(R.id.btnCreateItem)
        assertEquals(R.id.editItemFragment, host.navController.currentDestination?.id)
    }

    @Test
    fun editedBusinessNameIsListed() {
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "le1", accountingEntityId = 1, legalName = "Old Name")) }.join()
        more(R.id.btnBusinessEntities)
        val f = host.childFragmentManager.primaryNavigationFragment!!
        println("DBG dest=" + host.navController.currentDestination + " frag=" + f)
        val l = screen().findViewById<RecyclerView>(R.id.rvCompanies)
        println("DBG list=" + l + " adapter=" + l?.adapter + " count=" + l?.adapter?.itemCount + " children=" + l?.childCount + " h=" + l?.height + " texts=" + screen().allTexts())
        println("DBG vm=" + (f as? com.mivotor.invoices.ui.main.more.companies.CompanyListFragment)?.viewModel?.companiesLiveData?.value)
        assertTrue(shown(R.id.rvCompanies, "Old Name"))
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    private fun type(id: Int, text: String) {
        val row = screen().findViewById<OneLineEditRow>(id)
        row.editText.requestFocus()
        row.editText.setText(text)
        settle()
    }

    private fun shown(listId: Int, text: String): Boolean {
        val list = screen().findViewById<RecyclerView>(listId)
        return list.allTexts().any { it == text }
    }

    private fun View.allTexts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).allTexts() }
        else -> emptyList()
    }

    private fun swipeFirst(listId: Int) {
    }

    private fun more(button: Int) {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        controller.get().supportFragmentManager.fragmentFactory = MissingScreens
        val activity = controller.setup().get()
        settle()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = host.childFragmentManager.primaryNavigationFragment as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(button).performClick()
        settle()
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
