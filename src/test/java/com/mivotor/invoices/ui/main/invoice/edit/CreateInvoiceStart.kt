/*
 * Creates invoices through the real editor, opened from the dashboard, and checks totals,
 * validation and what gets stored. openEditor seeds a business and a client, starts MainActivity,
 * goes to mainFragment, taps the main floating button and returns the EditInvoiceFragment; it also
 * sets host, which top() and the dialog lookups use. The tax and discount dialogs are found among
 * host's child fragments, while item entry and client selection are separate destinations that
 * return to the editor. Every action is followed by settle() because the looper is paused.
 */
package com.mivotor.invoices.ui.main.invoice.edit

import android.graphics.Rect
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.config.type
import app.databinding.PriceAndPercentageBinding
import app.di.AppComponent
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.discount.EditDiscountBottomDialog
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.tax.EditTaxBottomDialog
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.invoices.InvoicesFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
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
import saldo.utils.view.FloatingActionMenu

/**
 * The dashboard's "+" opens the invoice editor (DocumentCreationGate lets a free user with no
 * documents pass); a client picked from the list, two items from the item editor, a 10% discount and
 * a 5% tax on the total go on the invoice, and once saved the invoices list shows it with its total:
 * items 2 x 25.00 + 1 x 30.00 = 80.00, less 10% = 72.00, plus 5% tax on the items (4.00) = 76.00.
 * Without a client the save shows the editor's "add a client" dialog and nothing is stored. A
 * discount amount above the subtotal disables Apply until a valid amount is typed.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class CreateInvoiceStart {

    /**
     * The test application, used for the component and for string lookups.
     */
    private val app = ApplicationProvider.getApplicationContext<BaseApp>()
    /**
     * A getter, so the component is looked up again on each use.
     */
    private val c get() = app.generatedComponent() as AppComponent
    /**
     * Set by openEditor; top() and openDiscount need it.
     */
    private lateinit var host: NavHostFragment

    /**
     * The client seeded here is the one the first test picks. The main button is tapped twice
     * before a single settle, after which the editor is expected to be on top.
     */
    private fun openEditor(): EditInvoiceFragment {
        thread {
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
            c.clientDao.get().saveClient(Client(accountingEntityId = 1, email = "bob@example.com", name = "Bob"))
        }.join()
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        tap(fab.mainFab)
        tap(fab.mainFab)
        settle()
        return top() as EditInvoiceFragment
    }

    /**
     * The tax is set first, then both items are added, and the discount is applied last. Every
     * total is then read from the editor before the client is picked and the invoice is saved.
     */
    @Test
    fun anInvoiceWithAClientTwoItemsADiscountAndTaxShowsItsTotalInTheList() {
        val editor = openEditor()

        editor.withBinding { vTax.performClick() }
        settle()
        val tax = host.childFragmentManager.fragments.filterIsInstance<EditTaxBottomDialog>().single().binding!!
        // 5 percent; the tax type picked below is the list's first entry.
        tax.percentageRow.percentageView.apply { requestFocus(); setText("5") }
        tax.vTaxType.performClick()
        settle()
        tax.typesList.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // The default checkbox is cleared before saving the tax.
        tax.defaultCheckbox.isChecked = false
        tax.btnSave.performClick()
        settle()

        addItem(editor, "Design", "25", "2")
        addItem(editor, "Hosting", "30", "1")

        val discount = openDiscount(editor)
        discount.percentageRow.percentageView.apply { requestFocus(); setText("10") }
        // 10% of the 80.00 subtotal is 8.00.
        discount.actionButton.performClick()
        settle()

        // The totals as a user sees them: each row's label with its amount, inside the window; the
        // editor's buttons in its bars, not among the rows.
        editor.withBinding {
            // Scrolls the total row into the window, so the screenshot and the bounds check below
            // see it.
            thirdValueRow.requestRectangleOnScreen(Rect(0, 0, thirdValueRow.width, thirdValueRow.height), true)
            settle()
            // Saves a screenshot of the activity under this name.
            shot(editor.requireActivity(), "invoice-editor-totals")
            // The binding names do not follow the screen order. This list maps them to their
            // labels: secondTotalsRow is Subtotal, secondValueRow is Discount, firstValueRow is
            // Tax, firstTotalsRow is Shipping and thirdValueRow is Total.
            val rows = listOf(secondTotalsRow, secondValueRow, firstValueRow, firstTotalsRow, thirdValueRow)
            // 80.00 - 8.00 + 4.00 + 0.00 = 76.00. The tax is 5% of 80.00, not of the discounted
            // 72.00 (which would give 3.60).
            assertEquals(listOf("Subtotal $80.00", "Discount $8.00", "Tax (5%) $4.00", "Shipping $0.00", "Total $76.00"),
                rows.map { "${it.findViewById<TextView>(R.id.tvTitle).text} ${it.findViewById<TextView>(R.id.tvValue).text}" })
            val total = thirdValueRow.findViewById<TextView>(R.id.tvValue)
            val at = IntArray(2).also(total::getLocationInWindow)
            // The total's right and bottom edges must lie within the root view, and the view must
            // be shown.
            assertTrue(total.isShown && at[0] + total.width <= total.rootView.width && at[1] + total.height <= total.rootView.height)
            // None of the four buttons may have scrollView among its ancestors.
            assertTrue(listOf(btnSave, btnPreview, btnContinue, btnClose).none { generateSequence(it.parent) { p -> p.parent }.contains(scrollView) })
        }

        editor.withBinding { btnAddClient.performClick() }
        settle()
        // The client picker is a navigation destination in its own right.
        val clients = (top() as SelectClientFragment).binding!!.rvClients
        // Row 0 is the "All clients" heading.
        clients.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // Picking a client returns to the editor.
        settle()

        // Continue saves the invoice and is expected to land on MainFragment.
        editor.withBinding { btnContinue.performClick() }
        settle()

        val main = top() as MainFragment
        val tabs = main.childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment
        val list = (tabs.childFragmentManager.primaryNavigationFragment as InvoicesFragment)
            .requireView().findViewById<RecyclerView>(R.id.invoiceList)
        // The rows the list shows.
        val totals = (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.total)?.text?.toString() }
        // The list shows only laid-out rows, and exactly one row with a total is expected.
        assertEquals(listOf("$76.00"), totals)
    }

    /**
     * Saving without a client keeps the editor on top, shows its "system_dialog" alert with the
     * client-required text, and stores no invoice.
     */
    @Test
    fun savingWithoutAClientShowsTheEditorsErrorAndSavesNothing() {
        val editor = openEditor()
        addItem(editor, "Design", "25", "2")

        editor.withBinding { btnContinue.performClick() }
        settle()

        // The alert lives in the editor's own child fragments, not in host's.
        val alert = editor.childFragmentManager.findFragmentByTag("system_dialog")!!
        assertEquals(app.getString(R.string.text_client_must_be_added), alert.requireView().findViewById<TextView>(R.id.text1).text.toString())
        assertEquals(editor, top())
        // Starts at -1, so the check fails if the thread never assigns a count.
        var stored = -1
        thread { stored = c.invoiceDao.get().countInvoices() }.join()
        assertEquals(0, stored)
    }

    /**
     * The subtotal is 2 x 25.00 = 50.00: a discount of 80.00 exceeds it and disables Apply, and
     * 20.00 enables it again.
     */
    @Test
    fun aDiscountAmountLoweredBelowTheSubtotalEnablesApplyAgain() {
        val editor = openEditor()
        addItem(editor, "Design", "25", "2")

        val discount = openDiscount(editor)
        assertTrue(discount.actionButton.isEnabled)
        // $80.00 off the $50.00 subtotal is refused; $20.00 is accepted again.
        discount.priceRow.priceView.apply { requestFocus(); setText("80") }
        // Lets the dialog react to the new amount before its button is checked.
        settle()
        assertFalse(discount.actionButton.isEnabled)
        // The field already has focus from the step above.
        discount.priceRow.priceView.setText("20")
        settle()
        assertTrue(discount.actionButton.isEnabled)
    }

    /**
     * The discount dialog is looked up among host's child fragments; single() throws if there is
     * not exactly one.
     */
    private fun openDiscount(editor: EditInvoiceFragment): PriceAndPercentageBinding {
        editor.withBinding { vDiscount.performClick() }
        settle()
        return host.childFragmentManager.fragments.filterIsInstance<EditDiscountBottomDialog>().single().binding!!
    }

    /**
     * Adds an item through the item editor and comes back to the editor. Price and quantity are
     * strings, as typed.
     */
    private fun addItem(editor: EditInvoiceFragment, name: String, price: String, qty: String) {
        editor.withBinding { btnAddItem.performClick() }
        settle()
        val item = (top() as EditDocumentItemFragment).binding!!
        item.etItemTitle.apply { requestFocus(); setText(name) }
        // Price goes through the type helper, while the name and quantity are set directly.
        type(item.priceRow.priceView, price)
        item.quantityRow.doubleView.apply { requestFocus(); setText(qty) }
        // The taxable switch is clicked while marked pressed; the click toggles it from whatever
        // state the editor started it in.
        item.taxableSwitch.apply { isPressed = true; performClick() }
        // Done closes the item editor and returns to the invoice editor.
        item.btnTopBarDone.performClick()
        settle()
    }

    /**
     * The current destination of host.
     */
    private fun top() = host.childFragmentManager.primaryNavigationFragment
}
