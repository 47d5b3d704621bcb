package com.mivotor.invoices.ui.main.more.payment_options

import android.content.DialogInterface
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.edit.EditInvoiceFragment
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
import saldo.utils.view.OneLineEditRow

/**
 * The invoice editor's "manage online payments" opens the payment options: a PayPal address and an
 * "Other" text typed there and saved are stored on the current business, shown when the screen is
 * opened again, and a new invoice takes them as its payment instructions; after a new start, the
 * business's Payment options (More → Business entities) show them. Runs in the app-starts JVM of the pom.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class PaymentOptionsStart {

    private val c get() = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    private lateinit var host: NavHostFragment

    @Test
    fun typedOptionsAreStoredShownAgainAndGivenToANewInvoice() {
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme")) }.join()
        val activity = start()

        openOptions(newInvoice())
        type(row(R.id.etPayPal), "owner@example.com")
        type(row(R.id.etOther), "Cash on delivery")
        shot(activity, "payment_options")
        tap(screen().findViewById(R.id.btnFinish))
        settle()
        val editor = top() as EditInvoiceFragment
        var stored: LegalEntity? = null
        thread { stored = c.legalEntityDao.get().findEntityByName("b1") }.join()
        assertEquals("owner@example.com", stored!!.paymentOptions?.paypalEmail)
        assertEquals("Cash on delivery", stored!!.paymentOptions?.other)

        openOptions(editor)
        assertEquals("owner@example.com", edit(R.id.etPayPal).text.toString())
        assertEquals("Cash on delivery", edit(R.id.etOther).text.toString())
        tap(screen().findViewById(R.id.btnClose))
        settle()
        assertEquals(R.id.editInvoiceFragment, host.navController.currentDestination?.id)

        // The unsaved invoice is dropped (the editor asks first).
        editor.withBinding { tap(btnClose) }
        settle()
        tap((ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE))
        settle()
        val instructions = "PayPal email\nowner@example.com\n\nCash on delivery"
        val next = newInvoice()
        assertEquals(instructions, next.viewModel.invoice?.paymentInstructions)
        next.withBinding { assertEquals(instructions, secondTwoLineRow.text) }

        // Started again: More → Business entities → the business → Payment options shows them.
        val again = start()
        listOf(R.id.bottomnav_menu_more, R.id.btnBusinessEntities, R.id.rvCompanies, R.id.rowPaymentOptions).forEach {
            tap(screen().findViewById<View>(it).let { v -> if (v is RecyclerView) v.getChildAt(0) else v })
            settle()
        }
        assertEquals(R.id.editLegalEntityPaymentOptionsFragment, host.navController.currentDestination?.id)
        assertEquals("owner@example.com", edit(R.id.etPayPal).text.toString())
        assertEquals("Cash on delivery", edit(R.id.etOther).text.toString())
        shot(again, "business_payment_options")
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        return activity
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

    private fun openOptions(editor: EditInvoiceFragment) {
        // What the editor's "manage online payments" button runs: the editor's stand-in layout
        // (detail_form, documents part) keeps that button below the screen, where no tap reaches it.
        editor.viewModel.onActionClick()
        settle()
        assertEquals(R.id.paymentOptionsFragment, host.navController.currentDestination?.id)
    }

    private fun row(id: Int) = screen().findViewById<OneLineEditRow>(id)

    private fun edit(id: Int) = row(id).editText

    /**
     * AppStart's type() for an edit row: the row reports its inner field's focus as its own
     * (OneLineEditRow.isFocused), so findFocus() gives the row, which type() does not take.
     */
    private fun type(field: OneLineEditRow, text: String) {
        tap(field.editText)
        assertTrue("$field took no focus from the tap", field.editText.isFocused)
        field.editText.setText(text)
        settle()
    }

    private fun top() = host.childFragmentManager.primaryNavigationFragment!!

    private fun screen(): View = top().requireView()
}
