/*
 * Runs MainActivity under Robolectric with a paused main looper and checks that records created or
 * edited from the More tab show in their lists. These are a client that a swipe then archives, an
 * item with its price and a business with its new name. more() builds a new activity, opens the
 * More tab and presses one of its buttons, then stores the outer nav host that screen() and every
 * helper read. Actions are clicks, typed text and a dragged touch swipe, each followed by
 * settle().
 */
package com.mivotor.invoices.ui.main.more

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import saldo.utils.view.OneLineEditRow
import saldo.utils.view.OneLineRowWithPrice

/**
 * More tab's records in the running app: a client added in the client editor shows in the clients
 * list and leaves it when archived by swipe; an item added in the item editor shows in the items
 * list; a business's details edited from Business entities show its new name in the list.
 * Like DashboardStart it runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class RecordsStart {

    /**
     * Set by more(); its primary navigation fragment is taken as the current screen.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun addedClientIsListedThenArchived() {
        more(R.id.btnClients)
        click(R.id.btnCreateClient)
        type(R.id.nameRow, "Ada Lovelace")
        type(R.id.emailRow, "ada@example.com")
        // Saves the client, which must return to the clients list with the new row laid out.
        click(R.id.button)
        assertEquals(R.id.clientsListFragment, host.navController.currentDestination?.id)
        assertTrue(shown(R.id.recyclerView, "Ada Lovelace"))
        // A real drag gesture, so the list's own touch handling must recognise the swipe and
        // remove the row.
        swipe(R.id.recyclerView, "Ada Lovelace")
        assertFalse(shown(R.id.recyclerView, "Ada Lovelace"))
    }

    @Test
    fun addedItemIsListed() {
        more(R.id.btnItems)
        click(R.id.btnCreateItem)
        type(screen().findViewById<EditText>(R.id.etItemTitle), "Consulting")
        // The price goes through app.config.type rather than the local EditText helper.
        app.config.type(screen().findViewById<OneLineRowWithPrice>(R.id.tvUnitPrice).priceView, "120")
        click(R.id.btnTopBarSave)
        assertEquals(R.id.itemsListFragment, host.navController.currentDestination?.id)
        // Here in tests whether "120.00" is a whole entry of the texts list, so one TextView must
        // show exactly that text.
        assertTrue("120.00" in row(R.id.recycler, "Consulting").texts())
    }

    @Test
    fun editedBusinessNameIsListed() {
        // Only this test needs the DAOs, so the component is fetched here.
        val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
        // Saved before more(), so the business is already stored when the list first loads.
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "le1", accountingEntityId = 1, legalName = "Old Name")) }.join()
        more(R.id.btnBusinessEntities)
        row(R.id.rvCompanies, "Old Name").performClick()
        settle()
        click(R.id.rowBusinessDetails)
        type(screen().findViewById<OneLineEditRow>(R.id.etCompanyName).editText, "New Name")
        // Saves the details, then the editor is closed; the business list must be current again
        // and show the new name.
        click(R.id.btnSave)
        click(R.id.btnTopBarClose)
        assertEquals(R.id.companyListFragment, host.navController.currentDestination?.id)
        assertTrue(shown(R.id.rvCompanies, "New Name"))
    }

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Finds the OneLineEditRow by id and types into its inner EditText.
     */
    private fun type(id: Int, text: String) = type(screen().findViewById<OneLineEditRow>(id).editText, text)

    /**
     * Focuses the field before setting the text, then settles.
     */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        settle()
    }

    /**
     * Only children laid out now; rows off-screen are not seen.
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

    /** Drags the row left across the list, as a finger does. */
    private fun swipe(listId: Int, text: String) {
        val list = screen().findViewById<RecyclerView>(listId)
        // Row centre measured from the list's top, since a child's top is relative to its parent.
        val y = row(listId, text).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        // Each x is a fraction of the list's width, from 90% down to 0. Events are 50 ms apart,
        // from t to t + 200.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, x * list.width, y, 0)) }
        settle()
    }

    /**
     * Builds a new activity, navigates to mainFragment, selects More in the bottom navigation and
     * clicks button on the inner host's current fragment.
     */
    private fun more(button: Int) {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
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
}
