/*
 * Drives MainActivity under Robolectric with a paused main looper through the More tab's items
 * screen. It checks editing a stored item, search, archiving by a swipe gesture and name
 * suggestions in the item editor. Each test first saves items on a joined worker thread, then
 * items() builds a new activity and opens the items list, storing the outer nav host that every
 * screen lookup reads. Gestures are real touch events sent through tap() and swipe(), and settle()
 * follows each action before anything is read.
 */
package com.mivotor.invoices.ui.main.more

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AutoCompleteTextView
import android.widget.EditText
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import app.ui.listeners2.ItemSearchAdapter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Item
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
import saldo.utils.entities.Money
import saldo.utils.view.OneLineEditRowWithPercentage
import saldo.utils.view.OneLineRowWithPrice
import saldo.utils.view.simple_search_view.SimpleSearchView

/**
 * Items from the More tab in the running app: a stored item edited in the item editor (price,
 * description, tax) is stored and its row shows the new price and tax; the items list finds an item
 * by search; a swiped item is archived and leaves the list; the editor's name field offers stored
 * items' names. Runs in the app-starts JVM of the pom, as RecordsStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ItemJobsStart {

    /**
     * Getter: casts the application's generated component on each read, giving access to the item
     * DAO.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * Set by items(); screen() reads its primary fragment as the current screen.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun editedItemIsStoredAndListed() {
        seed(Item(id = "i1", accountingEntityId = 1, name = "Consulting", price = Money(10000)))
        items()
        row("Consulting").performClick()
        settle()
        // The price goes through app.config.type rather than the local type(); typing "150" must
        // store 15000 cents, as asserted below.
        app.config.type(screen().findViewById<OneLineRowWithPrice>(R.id.tvUnitPrice).priceView, "150")
        type(screen().findViewById<OneLineEditRowWithPercentage>(R.id.etItemDescription).editText, "Hourly rate")
        // The taxable switch is toggled by a touch tap rather than performClick, and the tax row
        // is filled after it.
        tap(screen().findViewById(R.id.switchTaxable))
        val tax = screen().findViewById<OneLineEditRowWithPercentage>(R.id.rowTax)
        type(tax.editText, "VAT")
        type(tax.percentageView, "10")
        click(R.id.btnTopBarSave)
        assertEquals(R.id.itemsListFragment, host.navController.currentDestination?.id)
        var stored: Item? = null
        // single() fails if the edit saved a second item instead of updating the seeded one.
        thread { stored = c.itemDao.get().listItemNames().single() }.join()
        val s = stored!!
        // Expected values follow from the input: "150" becomes 15000 cents, and the rate "10"
        // becomes 10.0.
        assertEquals(listOf<Any?>(15000L, "Hourly rate", true, "VAT", 10.0), listOf(s.price.cents, s.description, s.taxable, s.tax?.name, s.tax?.rate))
        val texts = row("Consulting").texts()
        // Price and tax rate must appear together in one TextView of the row, as "150.00" and
        // "10.0%".
        assertTrue(texts.toString(), texts.any { "150.00" in it && "10.0%" in it })
    }

    @Test
    fun itemIsFoundBySearch() {
        seed(Item(accountingEntityId = 1, name = "Consulting"), Item(accountingEntityId = 1, name = "Design"))
        items()
        // The list's top bar button is clicked before searchView is used; the test relies on it to
        // show the search field.
        click(R.id.btnTopBarSave)
        screen().findViewById<SimpleSearchView>(R.id.searchView).searchEditText.setText("cons")
        settle()
        assertTrue(shown("Consulting"))
        assertFalse(shown("Design"))
    }

    @Test
    fun swipedItemIsArchivedAndLeavesList() {
        seed(Item(id = "i1", accountingEntityId = 1, name = "Consulting"), Item(accountingEntityId = 1, name = "Design"))
        items()
        // A dragged swipe, so the list's own touch handling decides that the row is swiped.
        swipe("Consulting")
        assertFalse(shown("Consulting"))
        assertTrue(shown("Design"))
        var archived = false
        // The archived item must still be returned by listItemNames, with its archived flag set.
        thread { archived = c.itemDao.get().listItemNames().single { it.id == "i1" }.archived }.join()
        assertTrue(archived)
    }

    @Test
    fun itemNameOffersStoredItems() {
        seed(Item(accountingEntityId = 1, name = "Consulting", price = Money(12000)), Item(accountingEntityId = 1, name = "Design"))
        items()
        click(R.id.btnCreateItem)
        val name = screen().findViewById<AutoCompleteTextView>(R.id.etItemTitle)
        type(name, "cons")
        val offers = name.adapter as ItemSearchAdapter
        // Only one stored name contains "cons", so exactly one suggestion must remain.
        assertEquals(listOf("Consulting"), offers.filteredItems.map { it.name })
        offers.getView(0, null, screen() as ViewGroup).performClick()
        settle()
        assertEquals("Consulting", name.text.toString())
        // Picking the suggestion fills the price from the stored 12000 cents, shown as "120.00".
        assertEquals("120.00", screen().findViewById<OneLineRowWithPrice>(R.id.tvUnitPrice).priceView.text.toString())
    }

    /**
     * Saves every given item on one worker thread and waits for it.
     */
    private fun seed(vararg items: Item) = thread { items.forEach { c.itemDao.get().saveItem(it) } }.join()

    private fun screen(): View = host.childFragmentManager.primaryNavigationFragment!!.requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        settle()
    }

    /** A finger's tap: down and up on the view. */
    private fun tap(view: View) {
        // Both events share t as their down time; the up event is stamped 50 ms later, and both
        // are at (1, 1) in the view's own coordinates.
        val t = SystemClock.uptimeMillis()
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1f, 1f, 0))
        settle()
    }

    /**
     * Only laid-out children, so off-screen rows are not found.
     */
    private fun rows(): List<View> = screen().findViewById<RecyclerView>(R.id.recycler).let { l -> (0 until l.childCount).map(l::getChildAt) }

    private fun row(text: String) = rows().first { text in it.texts() }

    private fun shown(text: String) = rows().any { text in it.texts() }

    /**
     * Depth-first texts of every TextView under the view; other leaves add nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Drags the row left across the list, as a finger does. */
    private fun swipe(text: String) {
        val list = screen().findViewById<RecyclerView>(R.id.recycler)
        // Vertical centre of the row, measured from the list's top, since a child's top is
        // relative to its parent.
        val y = row(text).let { it.top + it.height / 2f }
        val t = SystemClock.uptimeMillis()
        // Each x is a fraction of the list's width: the finger goes down at 90% and moves through
        // 80% and 40% to 0, then lifts. Events are 50 ms apart, from t to t + 200.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, x * list.width, y, 0)) }
        settle()
    }

    /**
     * Builds a new activity, opens mainFragment and the More tab, then clicks btnItems inside the
     * inner mainFragmentNavHost; host ends up on the items list.
     */
    private fun items() {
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
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnItems).performClick()
        settle()
    }
}
