/*
 * Drives the app from MainActivity through the FAB menu into a new invoice editor, adds one item,
 * closes the editor and confirms the discard dialog. It then checks the editor's online-payments
 * row, that the main screen is back on top and that no invoice was stored. All setup comes before
 * the activity is built: a signed-in user, a stored business "b1" and that business's account on
 * the test server with the payment-link flag set. Under the paused looper, each UI step is
 * followed by settle().
 */
package com.mivotor.invoices.ui.main.invoice.edit

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.TestServer
import app.config.settle
import app.config.shot
import app.config.tap
import app.config.type
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.main.MainFragment
import java.net.URL
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowDialog
import saldo.utils.view.FloatingActionMenu

/**
 * Discarding a changed new invoice of a business whose Stripe account takes payment links runs
 * the editor's online-payments check (DiscardChangesListener): the form's online-payments row
 * shows Stripe, nothing is stored and the editor closes. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscardInvoiceStart {

    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * A getter, so every use reads the component from the application again; the cast gives access
     * to the DAO providers.
     */
    private val c get() = app.generatedComponent() as AppComponent
    /**
     * Assigned in the test before top() is first called; top() throws if it is called earlier.
     */
    private lateinit var host: NavHostFragment

    @Test
    fun discardChecksTheBusinessOnlinePaymentsAndClosesWithoutStoring() {
        TestServer.signIn("owner@example.com")
        // The DAO write runs on its own thread and is joined at once, so the row exists before the
        // activity starts.
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme")) }.join()
        // Only the request's effect on the test server is wanted; the response text is thrown
        // away.
        URL(TestServer.server.baseUrl() + "stripe/onboard/b1").readText()
        // Sets the flag on the server's stored account for b1 before the app is started.
        TestServer.server.store().stripeAccount("b1").addProperty("paymentLinkEnabled", true)
        host = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            .supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        // The start destination is left first; the main screen is reached by an explicit
        // navigation.
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        // The first tap opens the menu; the screenshot records it open.
        tap(fab.mainFab)
        settle()
        shot(host.requireActivity(), "fab-menu-open")
        // The open menu's main button, turned 45 degrees, makes the invoice.
        tap(fab.mainFab)
        settle()
        // The cast fails if the second tap did not put the invoice editor on top.
        val editor = top() as EditInvoiceFragment

        tap(editor.binding!!.btnAddItem)
        settle()
        // After btnAddItem, the item editor is the top destination.
        val item = (top() as EditDocumentItemFragment).binding!!
        type(item.etItemTitle, "Design")
        type(item.priceRow.priceView, "25")
        tap(item.btnTopBarDone)
        settle()
        // The form binding is kept in a local so its views can still be checked after the editor
        // has closed.
        val form = editor.binding!!
        tap(form.btnClose)
        settle()
        // The latest dialog is the discard prompt; the cast fails if it is not an AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shot(dialog.window!!.decorView, "invoice_discard_dialog")
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        settle()

        assertEquals(app.getString(R.string.online_payments_stripe), form.titleView.text.toString())
        assertEquals(View.GONE, form.btnManageOnlineStatus.visibility)
        assertTrue(top() is MainFragment)
        // -1 is a sentinel: if the worker thread throws, the value stays -1 and the assert below
        // fails.
        var stored = -1
        thread { stored = c.invoiceDao.get().countInvoices() }.join()
        assertEquals(0, stored)
    }

    /**
     * The nav host's primary navigation fragment is the current destination; !! throws if there is
     * none.
     */
    private fun top() = host.childFragmentManager.primaryNavigationFragment!!
}
