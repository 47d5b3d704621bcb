/*
 * Checks the currency picker's view model right after it is built, with no user input. The test
 * hands it a saved state that names euros as the document's currency. It then reads the loaded
 * state and expects three things: euros are selected, the default currency is the one
 * GetSystemCurrency reports, and euros appear in the list.
 */
package com.mivotor.invoices.ui2.select_currency

import analytics.AnalyticsHub
import android.app.Application
import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.account.GetCurrencyList
import app.currency.GetSystemCurrency
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import saldo.utils.entities.Currency

/**
 * The currency picker of the general editor shows every currency, the one the document has and the
 * device's own currency.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SelectCurrencyViewModelTest {

    /**
     * Robolectric's application context, shared by the view model and the analytics hub.
     */
    private val context: Context = ApplicationProvider.getApplicationContext()

    @Test
    fun pickerShowsTheDocumentCurrencyAndTheDeviceCurrency() {
        val euro = Currency("EUR", "€")
        // The saved-state key must match the argument name the picker reads, or the selected
        // currency would come back null.
        val model = SelectCurrencyViewModel(
            context,
            SavedStateHandle(mapOf("Arguments.CURRENCY_OBJECT" to euro)),
            AnalyticsHub(context, emptyList(), "test") {},
            GetCurrencyList(),
            GetSystemCurrency(),
        )

        // The cast assumes the state is already loaded when construction returns; it fails if the
        // state is still in an earlier phase.
        val state = model.state.value as CurrencyState.CurrencyStateLoaded
        assertEquals("EUR", state.selectedCurrency?.code)
        // The expected device currency comes from a second GetSystemCurrency call, so the check
        // holds in any locale the test runs under.
        assertEquals(GetSystemCurrency()().code, state.defaultCurrency?.code)
        assertTrue(state.currencies.any { it.code == "EUR" })
    }
}
