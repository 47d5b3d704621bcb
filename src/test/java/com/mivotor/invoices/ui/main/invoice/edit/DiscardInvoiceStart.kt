package com.mivotor.invoices.ui.main.invoice.edit

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Tutorial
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
import org.robolectric.shadows.ShadowDialog
import saldo.utils.view.FloatingActionMenu

/**
 * A new user's first invoice editor shows the tutorial's first hint; closing it and discarding the
 * unsaved invoice (DiscardChangesListener's check) finishes the tutorial, stores nothing and closes
 * the editor, and the next editor shows no hint. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class DiscardInvoiceStart {

    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    private lateinit var host: NavHostFragment

    @Test
    fun discardFinishesTheTutorialAndClosesWithoutStoring() {
        // As a new user's sign-in leaves it (AuthStateSignInHandler).
        thread { c.accountRepository.get().setTutorial(Tutorial(true)) }.join()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()

        val editor = newInvoice()
        assertTrue(editor.viewModel.tutorial.isOn)
        editor.withBinding { tap(btnClose) }
        settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        shot(dialog.window!!.decorView, "invoice_discard_dialog")
        tap(dialog.getButton(DialogInterface.BUTTON_POSITIVE))
        settle()
        assertTrue(top() is MainFragment)
        var tutorial: Tutorial? = null
        var invoices = -1
        thread {
            tutorial = c.accountRepository.get().getTutorial()
            invoices = c.invoiceDao.get().countInvoices()
        }.join()
        assertFalse(tutorial!!.isOn)
        assertEquals(0, invoices)

        assertFalse(newInvoice().viewModel.tutorial.isOn)
    }

    private fun newInvoice(): EditInvoiceFragment {
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        tap(fab.mainFab)
        settle()
        // The open menu's main button: tap() misses it (the open menu lays its column out wider
        // than the menu, so the button's window position is off its drawn place; see the report).
        fab.mainFab.performClick()
        settle()
        return top() as EditInvoiceFragment
    }

    private fun top() = host.childFragmentManager.primaryNavigationFragment!!
}
