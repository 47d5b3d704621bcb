/*
 * Builds the currency picker's state. On creation it logs an analytics event and publishes the
 * full currency list with the current selection and a locale-derived default. The selection comes
 * from saved state, falling back to the system currency. The fragment observes liveDataList for
 * states and stateSourceProvider for events.
 */
package com.mivotor.invoices.ui.main.more.settings.currency

import app.account.AccountHolder
import app.account.GetCurrencyList
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import currencies.CurrencyEntry
import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import app.currency.GetSystemCurrency
import com.mivotor.invoices.ui.main.more.settings.currency.CurrencyState as CurrencyViewState

class CurrencyViewModel(
    context: Context,
    private val savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    getCurrencyList: GetCurrencyList,
    private val getCurrency: GetSystemCurrency,
    private val getCurrencyByLocale: AccountHolder
) : SyncController2() {

    private val contextProvider = lazy { context }
    val stateSourceProvider = lazy { MutableLiveData<CurrencyEvent>() }
    val currencies: List<CurrencyEntry> = getCurrencyList()
    private val stateLiveDataProvider = lazy { MutableLiveData<CurrencyViewState>() }
    private val eventLiveDataProvider = lazy { MutableLiveData<CurrencyViewState>() }

    /** The list's state holder: the search (CurrencySearchListener) posts filtered lists to it. */
    val state get() = stateLiveDataProvider
    /**
     * Reading value here creates both LiveData instances when the view model is constructed, so
     * the list the fragment observes is fixed from the start.
     */
    val liveDataList = listOf(
        stateLiveDataProvider.value,
        eventLiveDataProvider.value
    )

    init {
        analyticsCore.sendEvent("currency_shown", EmptyPropertiesBlock)
        publishSelection()
    }

    fun publishSelection() = stateLiveDataProvider.value.run {
        // A currency stored under this key in saved state takes priority; only when it is absent
        // is the system currency asked for.
        var selectedCurrency = savedStateHandle.get<Currency>("CurrencyEditor.CURRENCY_EXTRA")
        if (selectedCurrency == null) {
            selectedCurrency = getCurrency()
        }
        // Falls back to USD when the locale has no currency
        val reference = try {
            java.util.Currency.getInstance(getCurrencyByLocale.accountRepository.getLocale())
        } catch (e: Throwable) {
            java.util.Currency.getInstance("USD")
        }
        val code = reference.currencyCode
        val symbol = reference.symbol
        val defaultCurrency = Currency(code, symbol)
        value = CurrencyViewState.WithSelection(
            currencies,
            selectedCurrency,
            defaultCurrency
        )
    }
}
