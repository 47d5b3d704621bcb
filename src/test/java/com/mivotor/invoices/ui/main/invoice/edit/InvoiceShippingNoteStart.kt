package com.mivotor.invoices.ui.main.invoice.edit

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.config.type
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.edit_payment.PaymentFragment
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.payment_instructions.PaymentInstructionsFragment
import com.mivotor.invoices.ui.base.editor.shipping.EditShippingFragment
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceDetailsFragment
import com.mivotor.invoices.ui.main.invoice.InvoiceFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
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
import saldo.utils.entities.Money
import saldo.utils.view.FloatingActionMenu
import saldo.utils.view.OneLineEditRow

/**
 * An invoice made in the editor with shipping (address typed, $5.00), a note typed in the payment
 * instructions editor and then a client picked (the picker's return keeps the note), one item of
 * $20.00: it is stored with its shipping and note; a part payment of $10.00 leaves $15.00 due, which
 * its row in the Invoices list shows. Prices are set as the other start tests set them (the price
 * field's typing is another part's). Instructions typed and left with back ask before they are
 * discarded. Runs in the app-starts JVM.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class InvoiceShippingNoteStart {

    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    private lateinit var host: NavHostFragment

    @Test
    fun shippingAndANoteAreStoredAndAPartPaymentShowsInTheListRow() {
        thread {
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
            c.clientDao.get().saveClient(Client(accountingEntityId = 1, email = "bob@example.com", name = "Bob"))
        }.join()
        val activity = openEditor()
        val editor = top() as EditInvoiceFragment

        tap(editor.binding!!.btnAddItem)
        settle()
        (top() as EditDocumentItemFragment).binding!!.apply {
            type(etItemTitle, "Design")
            typePrice(priceRow.priceView, "20")
            tap(btnTopBarDone)
        }
        settle()

        shot(activity, "invoice-editor")
        press(editor.binding!!.vShipping)
        settle()
        val shipping = top() as EditShippingFragment
        shipping.binding!!.apply {
            type(addressLine1Input, "1 Main St")
            type(cityInput, "Springfield")
            typePrice(priceInput.priceView, "5")
        }
        shot(activity, "invoice-shipping")
        tap(shipping.binding!!.btnTopBarClose)
        settle()
        assertTrue(texts(editor.requireView()).contains("$5.00"))

        press(editor.binding!!.btnPaymentInstructions)
        settle()
        (top() as PaymentInstructionsFragment).binding!!.apply {
            type(searchField, "Pay by bank transfer")
            shot(activity, "invoice-note")
            tap(button)
        }
        settle()

        press(editor.binding!!.btnAddClient)
        settle()
        tap((top() as SelectClientFragment).binding!!.rvClients.findViewHolderForAdapterPosition(1)!!.itemView)
        settle()
        assertTrue(texts(editor.requireView()).contains("Pay by bank transfer"))

        press(editor.binding!!.btnContinue)
        settle()
        val stored = dao { c.invoiceDao.get().run { findInvoiceByNumber(listInvoiceIds().single().id) } }
        assertEquals("Pay by bank transfer", stored.paymentInstructions)
        assertEquals("1 Main St", stored.shipping?.address?.addressLine1)
        assertEquals("Springfield", stored.shipping?.address?.city)
        assertEquals(Money(500), stored.shipping?.amount)
        assertEquals(Money(2500), stored.total)

        press(row(list(), 0))
        settle()
        val details = (top() as InvoiceFragment).childFragmentManager.fragments.filterIsInstance<InvoiceDetailsFragment>().single()
        press(details.binding!!.btnAddPayment)
        (top() as PaymentFragment).binding!!.apply {
            typePrice(priceRow.priceView, "10")
            press(imageButton.root)
        }
        settle()
        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        assertEquals("due $15.00", row(list(), 0).findViewById<TextView>(R.id.tvInvoiceLeft).text.toString())
    }

    @Test
    fun backAfterTypingInstructionsAsksBeforeDiscarding() {
        thread { c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme")) }.join()
        val activity = openEditor()
        press((top() as EditInvoiceFragment).binding!!.btnPaymentInstructions)
        val instructions = top() as PaymentInstructionsFragment
        type(instructions.binding!!.searchField, "Pay by bank transfer")

        activity.onBackPressedDispatcher.onBackPressed()
        settle()
        val dialog = ShadowDialog.getLatestDialog() as? AlertDialog
        assertTrue("back closed the typed instructions without asking", dialog?.isShowing == true)
        assertEquals(activity.getString(R.string.editor_discard_question), dialog!!.findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertTrue(top() === instructions)
    }

    /** MainActivity, then the FAB's new invoice: the invoice editor on top. */
    private fun openEditor(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        tap(fab.mainFab)
        tap(fab.mainFab)
        settle()
        return activity
    }

    /** A tap, scrolled to first as a user scrolls to a row below the window, then the app's work settles. */
    private fun press(view: android.view.View) {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        settle()
        tap(view)
        settle()
    }

    /**
     * Types a price; the price field is made focusable in touch mode first, as the price field's
     * style (another part's fix) makes it, so a tap focuses it.
     */
    private fun typePrice(field: android.widget.EditText, text: String) {
        field.isFocusableInTouchMode = true
        type(field, text)
    }

    /** type() for an edit row, which reports its inner field's focus as its own. */
    private fun type(row: OneLineEditRow, text: String) {
        tap(row.editText)
        assertTrue("$row took no focus from the tap", row.editText.isFocused)
        row.editText.setText(text)
        settle()
    }

    private fun list(): RecyclerView {
        val tabs = (top() as MainFragment).childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        return (tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment).requireView().findViewById(R.id.invoiceList)
    }

    /** The list's row for the position-th invoice, as shown (or as its adapter binds it). */
    private fun row(list: RecyclerView, position: Int): android.view.View {
        val at = (0 until list.adapter!!.itemCount).filter { list.adapter!!.getItemViewType(it) == R.layout.invoice_row }[position]
        list.findViewHolderForAdapterPosition(at)?.let { return it.itemView }
        @Suppress("UNCHECKED_CAST") val rows = list.adapter as RecyclerView.Adapter<RecyclerView.ViewHolder>
        return rows.createViewHolder(list, rows.getItemViewType(at)).also { rows.bindViewHolder(it, at) }.itemView
    }

    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun top() = host.childFragmentManager.primaryNavigationFragment

    private fun <T> dao(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }
}
