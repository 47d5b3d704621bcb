/*
 * Holds the state for currency selection: a single-shot event stream for picks and the currency
 * list. load hands this view model and the preselected currency to LoadCurrenciesJob inside
 * launch.
 */
package com.mivotor.invoices.ui.base.filter.currency

import androidx.lifecycle.SavedStateHandle
import currencyselect.LoadCurrenciesJob
import app.report.config.CurrencyListUseCase
import app.viewmodel.SingleLiveEvent
import com.mivotor.invoices.ui.base.filter.currency.CurrencyFilterState as Event
import saldo.utils.entities.Currency
import app.currency.GetSystemCurrency
import app.ui.support.SyncController2

class SelectCurrencyViewModel(
    val savedStateHandle: SavedStateHandle,
    getCurrency: GetSystemCurrency,
    val getCurrencies: CurrencyListUseCase,
) : SyncController2() {

    val events by lazy { SingleLiveEvent<Event>() }
    /**
     * The data comes from SavedStateHandle under the key "currenciesData". It is a pair of the
     * selected currency, which may be null, and the full currency list.
     */
    val currenciesData by lazy {
        savedStateHandle.getLiveData<Pair<Currency?, List<Currency>>>("currenciesData")
    }

    fun load(selected: Currency?) {
        launch {
            LoadCurrenciesJob(
                viewModel = this@SelectCurrencyViewModel,
                selectedCurrency = selected,
            ).loadCurrencies()
        }
    }
}
