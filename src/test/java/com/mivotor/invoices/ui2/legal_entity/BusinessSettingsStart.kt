/*
 * Drives the app's real MainActivity under Robolectric, with the main looper paused, to check the
 * business-entity screens from the More tab through to the stored rows. Each test starts with
 * more(), which seeds two businesses through the app's DAO on a worker thread, starts the activity
 * and walks to the Business entities list; open() then enters one business's hub. Every action is
 * followed by settle(), so queued main-looper work runs before the next lookup or assertion. The
 * screen helpers read the view of the outer NavHostFragment's primary navigation fragment, and
 * stored() reads the DAO back to confirm what was persisted.
 */
package com.mivotor.invoices.ui2.legal_entity

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.di.AppComponent
import app.format.UiFormatter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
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
import saldo.utils.view.simple_search_view.SimpleSearchView

/**
 * More tab's Business entities: the search finds a business by part of its name; a business swiped
 * off the list is stored archived once its undo snackbar has gone; the note for clients and the
 * product description, and the currency and number format of the settings screen, are saved on the
 * business. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class BusinessSettingsStart {

    /**
     * Read from the application object on every access, so the DAO it hands out is the one the
     * running activity writes to.
     */
    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    /**
     * Set by more(); all navigation helpers read it, so more() or open() must run first in each
     * test or the lateinit access throws.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun searchFindsABusinessByPartOfItsName() {
        more()
        // The search button has to open the search view first, or the searchView looked up on the
        // next line has no usable edit field.
        click(R.id.btnTopBarSearch)
        // The query "owl" is lower case and only part of "Blue Owl", so the list filter has to
        // ignore case and match inside the name.
        type(screen().findViewById<SimpleSearchView>(R.id.searchView).searchEditText, "owl")
        // names() takes the first text of each laid-out row, so "Red Fox" being absent shows it
        // was filtered out, not merely scrolled away.
        assertEquals(listOf("Blue Owl"), names())
    }

    @Test
    fun swipedBusinessIsArchived() {
        more()
        swipe(row("Blue Owl"))
        // The flag is read from the DAO rather than from the list, so this checks what was
        // persisted, not just what is shown.
        assertTrue(stored("le1").archived)
        assertEquals(listOf("Red Fox"), names())
    }

    @Test
    fun noteAndProductDescriptionAreStored() {
        open("Blue Owl")
        click(R.id.rowNoteForClients)
        type(screen().findViewById(R.id.editText), "Thank you for your business")
        click(R.id.actionButton)
        // After saving, the hub must be back on top, or the next click would look up
        // rowProductDescription on the wrong screen.
        assertEquals(R.id.editLegalEntityFragment, at())
        click(R.id.rowProductDescription)
        type(screen().findViewById(R.id.editText), "Wooden toys")
        click(R.id.actionButton)
        assertEquals(R.id.editLegalEntityFragment, at())
        // Both values are checked only at the end, so the second save must not overwrite the note
        // saved by the first.
        assertEquals("Thank you for your business", stored("le1").noteForClients)
        assertEquals("Wooden toys", stored("le1").productDescription)
    }

    @Test
    fun currencyAndNumberFormatAreStored() {
        open("Blue Owl")
        click(R.id.rowSettings)
        assertEquals(R.id.editLegalEntitySettingsFragment, at())
        click(R.id.btnCurrency)
        assertEquals(R.id.selectCurrencyFragment, at())
        // The query is set straight on the field after showing the search view, without
        // requestFocus, unlike type().
        screen().findViewById<SimpleSearchView>(R.id.searchView).apply { showSearch(false) }.searchEditText.setText("jpy")
        settle()
        val list = screen().findViewById<RecyclerView>(R.id.list)
        // Under Robolectric the list has no size until it is measured; exact 1080 by 1920 specs
        // followed by layout() make it bind rows, so the holder at position 0, the first match for
        // "jpy", exists.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()
        assertEquals(R.id.editLegalEntitySettingsFragment, at())
        // texts() flattens every TextView under the header, so the code only needs to appear
        // somewhere inside it.
        assertTrue("JPY" in screen().findViewById<View>(R.id.headerItem).texts())
        click(R.id.btnUIFormat)
        assertEquals(R.id.selectSaldoUIFormatDialog, at())
        // The format picker is a DialogFragment on the host's child manager, not the primary
        // navigation fragment, so screen() cannot reach it; single() fails if there is no such
        // dialog or more than one. The second option is the one expected to store EU_FORMAT below.
        host.childFragmentManager.fragments.filterIsInstance<DialogFragment>().single().requireView().findViewById<View>(R.id.secondTextView).performClick()
        settle()
        assertEquals(R.id.editLegalEntitySettingsFragment, at())
        click(R.id.btnSave)
        assertEquals(R.id.editLegalEntityFragment, at())
        // The seed stored EUR and UK_FORMAT for le1, so both assertions fail unless the settings
        // screen actually changed them.
        assertEquals("JPY", stored("le1").currency?.code)
        assertEquals(UiFormatter.EU_FORMAT, stored("le1").uiFormatter)
    }

    /**
     * Seeds and walks to the list, then opens the named business and asserts the hub is showing
     * before the test goes on.
     */
    private fun open(name: String) {
        more()
        row(name).performClick()
        settle()
        assertEquals(R.id.editLegalEntityFragment, at())
    }

    /**
     * Runs the DAO call on a separate thread and joins it, so the query stays off the main thread;
     * it is given the id, and the !! fails the test if no row comes back.
     */
    private fun stored(id: String): LegalEntity {
        var e: LegalEntity? = null
        thread { e = c.legalEntityDao.get().findEntityByName(id) }.join()
        return e!!
    }

    /**
     * Only the rows currently attached to the RecyclerView are returned, not every item in the
     * adapter.
     */
    private fun rows(): List<View> = screen().findViewById<RecyclerView>(R.id.rvCompanies).let { l -> (0 until l.childCount).map(l::getChildAt) }

    /**
     * Matches a row if any of its texts equals the name; first() throws when no laid-out row has
     * it.
     */
    private fun row(name: String) = rows().first { name in it.texts() }

    /**
     * Takes the first text in depth-first order, so it depends on the name being the row's first
     * TextView.
     */
    private fun names() = rows().map { it.texts().first() }

    /**
     * Depth-first walk. Any TextView, including subclasses such as EditText and Button,
     * contributes its text; views that are neither TextView nor ViewGroup contribute nothing.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /** Drags the row left across the list, as a finger does. */
    private fun swipe(row: View) {
        // Touch events go to the list, not the row, so the list's touch handling is what sees the
        // gesture.
        val list = screen().findViewById<RecyclerView>(R.id.rvCompanies)
        // row.top is relative to the list, so y is the row's vertical middle in the list's own
        // coordinates.
        val y = row.top + row.height / 2f
        // Every event shares this down time and is stamped 50 ms after the previous one, which
        // gives the gesture a speed.
        val t = SystemClock.uptimeMillis()
        // x is a fraction of the list width: down at 0.9, moves to 0.8, 0.4 and 0, then up at 0;
        // with a 1080-wide list the finger goes from 972 to 0.
        listOf(MotionEvent.ACTION_DOWN to 0.9f, MotionEvent.ACTION_MOVE to 0.8f, MotionEvent.ACTION_MOVE to 0.4f, MotionEvent.ACTION_MOVE to 0f, MotionEvent.ACTION_UP to 0f)
            .forEachIndexed { i, (action, x) -> list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50L * i, action, x * list.width, y, 0)) }
        // Lets the swipe animation and the callbacks it triggers run before the caller asserts.
        settle()
    }

    /**
     * The !! fails the test if the outer host has no primary fragment yet, for example before
     * more() has settled.
     */
    private fun top(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    /**
     * Null when the controller has no current destination, which fails any assertEquals against a
     * destination id.
     */
    private fun at() = host.navController.currentDestination?.id

    private fun screen(): View = top().requireView()

    /**
     * Looks the id up in the current top screen only; a view that belongs to a dialog cannot be
     * reached this way.
     */
    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Focus comes first so the field behaves as if typed into, then settle() delivers the
     * text-change work.
     */
    private fun type(field: EditText, text: String) {
        field.requestFocus()
        field.setText(text)
        settle()
    }

    private fun more() {
        // Seeding happens on a worker thread joined before the activity starts, so the list loads
        // with both businesses present.
        thread {
            // Blue Owl gets UK_FORMAT and EUR so the settings test can see a change; Red Fox keeps
            // the defaults.
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "le1", accountingEntityId = 1, legalName = "Blue Owl", uiFormatter = UiFormatter.UK_FORMAT, currency = Currency("EUR", "€")))
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "le2", accountingEntityId = 1, legalName = "Red Fox"))
        }.join()
        // setup() takes the activity through create, start and resume, so the navigation host
        // exists when it is looked up.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        // Navigates to the main screen explicitly rather than relying on the start destination.
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = top() as MainFragment
        // Selecting the bottom-navigation item switches the inner tab host to the More tab.
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        // The tabs live in MainFragment's own NavHostFragment, so the More screen is found through
        // it, not through host.
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        // Business entities is clicked from the inner host's primary fragment, while the screens
        // that follow are read through the outer host.
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(R.id.btnBusinessEntities).performClick()
        settle()
    }
}
