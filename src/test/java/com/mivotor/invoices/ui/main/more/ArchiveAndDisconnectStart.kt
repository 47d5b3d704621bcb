/*
 * Drives MainActivity under Robolectric with a paused main looper through two flows: archiving a
 * client by an ItemTouchHelper swipe, then undoing it, and disconnecting a PayPal integration.
 * Each test seeds data or signs in first, and then more() builds a fresh activity and opens one
 * button of the More tab. The controller and outer NavHostFragment it stores are what top(), at(),
 * screen() and click() read, so more() must run before any of them. Every user action is followed
 * by settle() before the next lookup or assertion.
 */
package com.mivotor.invoices.ui.main.more

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui2.legal_entity.paypal_integration.manage.PAYPAL_SUPPORT_LINK
import java.net.URL
import java.time.Duration
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.utils.view.OneLineEditRow

/**
 * A client swiped away in the More tab's clients list is stored archived and leaves the list; the
 * snackbar's undo unarchives it. A connected PayPal account's manage screen sends the owner to
 * PayPal to disconnect, after a confirmation. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class ArchiveAndDisconnectStart {

    /**
     * c is a getter, so each read casts the application's generated component again; the tests
     * reach the DAOs through it.
     */
    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    private val c get() = app.generatedComponent() as AppComponent
    /**
     * The controller is kept, not just the activity, because the PayPal test drives the activity's
     * lifecycle through it.
     */
    private lateinit var activity: ActivityController<MainActivity>
    /**
     * Set by more(); top(), at() and screen() all read the current destination of this outer host.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun swipedClientIsArchivedAndUndoBringsItBack() {
        // Both clients are written on a separate thread that is joined before the activity is
        // built, so they are stored before the list first loads.
        thread {
            c.clientDao.get().saveClient(Client(id = "c1", accountingEntityId = 1, email = null, name = "Grace Hopper"))
            c.clientDao.get().saveClient(Client(id = "c2", accountingEntityId = 1, email = null, name = "Alan Turing"))
        }.join()
        more(R.id.btnClients)
        val list = screen().findViewById<RecyclerView>(R.id.recyclerView)
        // The swipe callback is a private field of ItemTouchHelper. It is read by reflection from
        // the helper found among the list's item decorations, so onSwiped can be called directly
        // without a drag gesture. first throws if no helper is attached.
        val swipe = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }
            .get((0 until list.itemDecorationCount).map(list::getItemDecorationAt).first { it is ItemTouchHelper }) as ItemTouchHelper.Callback
        // The row is chosen by its text among the children laid out now, not by adapter position.
        swipe.onSwiped(list.getChildViewHolder(rows(list).first { "Grace Hopper" in it.texts() }), ItemTouchHelper.LEFT)
        // The undo snackbar leaves after a few seconds, so the list is watched while the clock moves on.
        assertTrue((1..20).any { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(50); rows(list).none { "Grace Hopper" in it.texts() } })
        // After the row has left the list, storage must show the client as archived while the
        // other client's row stays.
        assertTrue(stored("c1").archived)
        assertTrue(rows(list).any { "Alan Turing" in it.texts() })
        // The undo action is searched for by its text across the whole window, ignoring case. The
        // !! fails the test if the snackbar is already gone.
        activity.get().window.decorView.findViewWith(app.getString(R.string.button_undo))!!.performClick()
        settle()
        // Undo must clear the archived flag in storage and bring the row back into the same list.
        assertFalse(stored("c1").archived)
        assertTrue(rows(list).any { "Grace Hopper" in it.texts() })
    }

    @Test
    fun payPalDisconnectSendsTheOwnerToPayPal() {
        // Signs in before the activity is built, so the business and PayPal screens act for that
        // owner.
        TestServer.signIn("owner@example.com")
        more(R.id.btnBusinessEntities)
        click(R.id.btnAddBusiness)
        screen().findViewById<OneLineEditRow>(R.id.nameRow).editText.apply { requestFocus(); setText("PayPal Co") }
        settle()
        click(R.id.industryRow)
        // Picks the industry at adapter position 1 of the list that industryRow opened; the !!
        // fails if that holder is not laid out.
        screen().findViewById<RecyclerView>(R.id.recyclerView).findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        click(R.id.btnSave)
        // Settles up to 20 more rounds, but only while the create screen is still the destination;
        // once navigation leaves it, the remaining rounds do nothing.
        repeat(20) { if (at() == R.id.createLegalEntityFragment) settle() }
        click(R.id.rowPaymentOptions)
        click(R.id.btnPayPalOnlinePayments)
        // The onboarding link opens in the browser; the stand-in's page completes the account.
        URL(shadowOf(activity.get()).nextStartedActivity.data.toString()).readText()
        // Pausing, stopping, starting and resuming the activity plays a return from the browser,
        // and after it the manage screen must be current.
        activity.pause().stop().start().resume()
        settle()
        assertEquals(R.id.payPalIntegrationManageFragment, at())
        click(R.id.btnDisconnect)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // nextStartedActivity removes each intent it returns. The onboarding intent was already
        // taken above, so the check below sees the intent started by the confirmed disconnect.
        settle()
        assertEquals(PAYPAL_SUPPORT_LINK, shadowOf(activity.get()).nextStartedActivity.data.toString())
    }

    /**
     * Reads the client on a worker thread and blocks until the lookup emits; the !! fails the test
     * if no client with that id is found.
     */
    private fun stored(id: String): Client {
        var client: Client? = null
        thread { client = c.clientDao.get().findClientFlow(id).blockingGet() }.join()
        return client!!
    }

    /**
     * Only children attached to the RecyclerView now, so rows scrolled out of view are never seen.
     */
    private fun rows(list: RecyclerView): List<View> = (0 until list.childCount).map(list::getChildAt)

    /**
     * Depth-first texts of every TextView under the view, in child order; other leaf views add
     * nothing. A row holding a name view and an email view gives two strings.
     */
    private fun View.texts(): List<String> = when (this) {
        is TextView -> listOf(text.toString())
        is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).texts() }
        else -> emptyList()
    }

    /**
     * Returns the first matching TextView in depth-first order, or null when none matches.
     */
    private fun View.findViewWith(text: String): View? = when {
        this is TextView && this.text.toString().equals(text, ignoreCase = true) -> this
        this is ViewGroup -> (0 until childCount).firstNotNullOfOrNull { getChildAt(it).findViewWith(text) }
        else -> null
    }

    /**
     * The !! throws if the outer host has no primary fragment yet.
     */
    private fun top(): Fragment = host.childFragmentManager.primaryNavigationFragment!!

    private fun at() = host.navController.currentDestination?.id

    private fun screen(): View = top().requireView()

    private fun click(id: Int) {
        screen().findViewById<View>(id).performClick()
        settle()
    }

    /**
     * Every call builds and sets up a new MainActivity and replaces activity and host. It then
     * opens mainFragment, selects the More tab in the bottom navigation and clicks button on the
     * tab's current fragment inside the inner mainFragmentNavHost.
     */
    private fun more(button: Int) {
        activity = Robolectric.buildActivity(MainActivity::class.java)
        host = activity.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val main = top() as MainFragment
        main.requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_more
        settle()
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        tabs.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<View>(button).performClick()
        settle()
    }
}
