package com.mivotor.invoices.ui.main.estimate

import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.config.settle
import app.config.shot
import app.config.tap
import app.config.type
import app.di.AppComponent
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.mivotor.invoices.BaseApp
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.Client
import com.mivotor.invoices.data.entities.DocumentClient
import com.mivotor.invoices.data.entities.DocumentItem
import com.mivotor.invoices.data.entities.DocumentLegalEntity
import com.mivotor.invoices.data.entities.Estimate
import com.mivotor.invoices.data.entities.LegalEntity
import com.mivotor.invoices.data.entities.Template
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.item.EditDocumentItemFragment
import com.mivotor.invoices.ui.base.editor.preview.estimate.PreviewEstimateFragment
import com.mivotor.invoices.ui.main.MainFragment
import com.mivotor.invoices.ui.main.estimate.edit.EditEstimateFragment
import com.mivotor.invoices.ui.main.estimates.EstimatesFragment
import com.mivotor.invoices.ui2.select_client.SelectClientFragment
import kotlin.concurrent.thread
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import saldo.utils.view.FloatingActionMenu
import saldo.utils.view.RowWithTotals

/**
 * Estimates from MainActivity: the Estimates tab's "+" menu (its Estimate item) opens the estimate
 * editor, where a client picked from the list and an item from the item editor are saved, and the
 * list shows the estimate's total; a stored estimate tapped in the list opens on its estimate
 * screen, whose Edit opens the editor: it gets one more item, and its new total shows and is
 * stored (its number and total show on its screen, and Edit works after its History page); the
 * editor's preview button shows the estimate's HTML (EstimateHtmlRenderer) in the
 * preview's WebView.
 * Runs in the app-starts JVM of the pom, as DashboardStart does.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class EstimateJobsStart {

    private val c = ApplicationProvider.getApplicationContext<BaseApp>().generatedComponent() as AppComponent
    private lateinit var host: NavHostFragment
    private val stored = Estimate(id = "e1", accountingEntityId = 1, currency = Currency("USD", "$"), number = "EST-7",
        subtotal = Money(1200), total = Money(1200), documentClient = DocumentClient(clientId = "c1", name = "Ann"),
        documentLegalEntity = DocumentLegalEntity(legalName = "Shop"), template = Template(), uiFormatter = null, docHistory = emptyList(),
        documentItems = listOf(DocumentItem(itemName = "Design", price = Money(1200), qty = 1.0, total = Money(1200), subtotal = Money(1200), order = 0)))

    @Test
    fun anEstimateMadeWithTheEditorShowsItsTotalInTheList() {
        dao {
            c.legalEntityDao.get().saveEntity(LegalEntity(id = "b1", accountingEntityId = 1, legalName = "Acme"))
            c.clientDao.get().saveClient(Client(accountingEntityId = 1, email = "bob@example.com", name = "Bob"))
        }
        openEstimatesTab()
        val fab = (top() as MainFragment).requireView().findViewById<FloatingActionMenu>(R.id.fabMenu)
        fab.mainFab.performClick()
        fab.secondFab.performClick()
        settle()
        val editor = top() as EditEstimateFragment

        editor.withBinding { btnAddClient.performClick() }
        settle()
        (top() as SelectClientFragment).binding!!.rvClients.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        settle()
        addItem(editor, "Design", "25", "2")
        editor.withBinding { secondButton.performClick() }
        settle()

        assertEquals(listOf("$50.00"), listTotals())
    }

    @Test
    fun anEstimateEditedFromTheListShowsAndStoresItsNewTotal() {
        val editor = openStoredInEditor()
        addItem(editor, "Hosting", "30", "1")
        shot(editor.requireActivity(), "estimate-editor")
        assertEquals(2, editor.requireView().findViewById<RecyclerView>(R.id.recyclerView).childCount) // both items shown
        editor.withBinding { // its buttons in its bars, not among the rows; the total's amount inside the window
            assertTrue(listOf(firstButton, secondButton, iconView).none { generateSequence(it.parent) { p -> p.parent }.contains(scrollView) })
            val at = IntArray(2).also(firstTotalsRow.valueView::getLocationInWindow)
            assertTrue(firstTotalsRow.valueView.isShown && at[0] + firstTotalsRow.valueView.width <= firstTotalsRow.rootView.width)
            val subtotal = ArrayList<View>().also { firstValueRow.findViewsWithText(it, root.context.getString(R.string.pref_title_subtotal), View.FIND_VIEWS_WITH_TEXT) }
            assertEquals(1, subtotal.size) // the subtotal row keeps its label; the discount's goes on the discount row
            firstTotalsRow.requestRectangleOnScreen(android.graphics.Rect(0, 0, firstTotalsRow.width, firstTotalsRow.height), true)
        }
        settle()
        shot(editor.requireActivity(), "estimate-editor-totals")
        editor.withBinding { tap(secondButton) }
        settle()
        tap((top() as EstimateFragment).requireView().findViewById(R.id.btnClose)) // saved: back on its estimate screen
        settle()

        assertEquals(listOf("$42.00"), listTotals())
        assertEquals(Money(4200), dao { c.estimateDao.get().findEstimateByNumber("e1") }.total)
    }

    @Test
    fun anEstimatesPreviewShowsItsHtmlInTheWebView() {
        val editor = openStoredInEditor()
        editor.withBinding { firstButton.performClick() }
        settle()

        val web = (top() as PreviewEstimateFragment).requireView().findViewById<WebView>(R.id.webView)
        val html = shadowOf(web).lastLoadDataWithBaseURL.data
        assertTrue(html, html.contains("EST-7") && html.contains("12.00"))
    }

    private fun openStoredInEditor(): EditEstimateFragment {
        dao { c.estimateDao.get().saveEstimate(stored) }
        val list = openEstimatesTab().requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        tap(list.findViewHolderForAdapterPosition((0 until list.adapter!!.itemCount).first { list.adapter!!.getItemViewType(it) == R.layout.estimate_item })!!.itemView)
        settle()
        val screen = (top() as EstimateFragment).binding!!
        shot(host.requireActivity(), "estimate-screen")
        assertEquals("Estimate #EST-7", screen.titleView.text.toString()) // its number and total both show
        assertEquals("$12.00", screen.root.findViewById<RowWithTotals>(R.id.header).valueView.text.toString())
        tap(screen.tabLayout.getTabAt(1)!!.view) // its History page, then Edit: the editor's save comes back without a throw
        settle()
        tap(screen.btnEdit)
        settle()
        return top() as EditEstimateFragment
    }

    private fun openEstimatesTab(): EstimatesFragment {
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        host = controller.setup().get().supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        settle()
        host.navController.navigate(R.id.mainFragment)
        settle()
        (top() as MainFragment).requireView().findViewById<BottomNavigationView>(R.id.bottomNavigation).selectedItemId = R.id.bottomnav_menu_estimate
        settle()
        return tabs().childFragmentManager.primaryNavigationFragment as EstimatesFragment
    }

    private fun addItem(editor: EditEstimateFragment, name: String, price: String, qty: String) {
        editor.withBinding { thirdActionRow.performClick() }
        settle()
        val item = (top() as EditDocumentItemFragment).binding!!
        item.etItemTitle.apply { requestFocus(); setText(name) }
        type(item.priceRow.priceView, price)
        item.quantityRow.doubleView.apply { requestFocus(); setText(qty) }
        item.btnTopBarDone.performClick()
        settle()
    }

    /** The totals of the rows the Estimates list shows. */
    private fun listTotals(): List<String> {
        val list = (tabs().childFragmentManager.primaryNavigationFragment as EstimatesFragment).requireView().findViewById<RecyclerView>(R.id.rvEstimates)
        return (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.amountText)?.text?.toString() }
    }

    private fun top() = host.childFragmentManager.primaryNavigationFragment

    private fun tabs() = (top() as MainFragment).childFragmentManager.findFragmentById(R.id.mainFragmentNavHost) as NavHostFragment

    private fun <T> dao(block: () -> T): T {
        var result: T? = null
        thread { result = block() }.join()
        return result!!
    }
}
