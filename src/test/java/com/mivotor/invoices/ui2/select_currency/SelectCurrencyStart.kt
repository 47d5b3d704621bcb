/*
 * Runs the real MainActivity under Robolectric with a paused looper, so each step calls settle()
 * to let navigation and list updates finish. The editor is opened with EUR as its currency, and a
 * CurrencyChanged event sends it to the select-currency screen. There the adapter list starts with
 * a header (type 1) followed by currency rows (type 2). Searching "jpy" narrows the list to JPY,
 * and clicking the only row returns to the editor with JPY set.
 */
package com.mivotor.invoices.ui2.select_currency

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.config.settle
import app.currency.list.CurrencyAdapter
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.MainActivity
import com.mivotor.invoices.ui.base.editor.general.EditGeneralFragment
import com.mivotor.invoices.ui.base.editor.general.GeneralEvent
import currencies.CurrencyEntry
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
 * The document editor's currency row opens the select-currency screen in the running app: it lists
 * the editor's currency under the first header, the search filters the list, and a tapped currency
 * goes back to the editor.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@LooperMode(LooperMode.Mode.PAUSED)
class SelectCurrencyStart {

    @Test
    fun theEditorPicksACurrencyOnTheSelectCurrencyScreen() {
        // setup() runs the activity through its creation lifecycle, and settle() lets the initial
        // navigation finish.
        val controller = Robolectric.buildActivity(MainActivity::class.java)
        val activity = controller.setup().get()
        settle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.navHostFragment) as NavHostFragment
        // The editor receives EUR through this bundle key as its starting currency.
        host.navController.navigate(
            R.id.editGeneralFragment,
            Bundle().apply { putParcelable("GeneralEditor.CURRENCY_EXTRA", Currency("EUR", "€")) },
        )
        settle()
        val editor = host.childFragmentManager.primaryNavigationFragment as EditGeneralFragment

        // Setting this event on the view model is what moves the editor to the select-currency
        // screen.
        editor.viewModel.events.value = GeneralEvent.CurrencyChanged(editor.viewModel.getCurrency())
        settle()

        assertEquals(R.id.selectCurrencyFragment, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment as SelectCurrencyFragment
        val list = screen.requireView().findViewById<RecyclerView>(R.id.list)
        val adapter = list.adapter as CurrencyAdapter
        val items = adapter.differ.currentList
        assertEquals(1, items.first().type)
        // The first section is the run of type-2 rows directly after the first header, up to the
        // next item that is not type 2.
        val firstSection = items.drop(1).takeWhile { it.type == 2 }.map { (it.content as CurrencyEntry).code }
        assertTrue(firstSection.contains("EUR"))
        assertEquals("EUR", adapter.selectedCurrency?.code)

        val search = screen.requireView().findViewById<SimpleSearchView>(R.id.searchView)
        // showSearch(false) opens the search field, and setting the query then filters the
        // adapter.
        search.showSearch(false)
        search.query = "jpy"
        settle()
        val found = adapter.differ.currentList
        assertEquals(listOf("JPY"), found.map { (it.content as CurrencyEntry).code })

        // The RecyclerView has no size until it is measured and laid out, and without that
        // findViewHolderForAdapterPosition returns null. 1080×1920 gives it room for the rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Position 0 is JPY because the search left only one item.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        settle()

        assertEquals(R.id.editGeneralFragment, host.navController.currentDestination?.id)
        // The editor's view model now holds the currency that was tapped.
        assertEquals("JPY", editor.viewModel.getCurrency().code)
    }
}
