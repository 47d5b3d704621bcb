/*
 * Backs the currency picker by loading the currency list once at construction and keeping the
 * selected currency in the SavedStateHandle. It then emits a single CurrencyStateLoaded holding
 * the list, the selection and the system currency. Construction also sends a "currency_shown"
 * analytics event, and init runs the assignment before publishState, so the first state already
 * carries the launch selection.
 */
package com.mivotor.invoices.ui2.select_currency

import com.mivotor.invoices.ui2.select_currency.CurrencyState as ViewState
import app.currency.GetSystemCurrency
import app.account.AccountHolder
import app.account.GetCurrencyList
import analytics.AnalyticsHub
import analytics.EmptyPropertiesBlock
import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import saldo.utils.entities.Currency
import app.ui.support.SyncController2
import javax.inject.Inject
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

@HiltViewModel
class SelectCurrencyViewModel @Inject constructor(
    @ApplicationContext
    context: Context,
    savedStateHandle: SavedStateHandle,
    val analyticsCore: AnalyticsHub,
    getCurrencyList: GetCurrencyList,
    private val getCurrencyByLocale: GetSystemCurrency
) : SyncController2() {

    private val contextLazy = lazy { context }

    /**
     * Reads and writes go to the SavedStateHandle under the key "selectedCurrency", the property's
     * own name.
     */
    private var selectedCurrency: Currency? by SelectedCurrencyProperty(savedStateHandle)

    val events by lazy { MutableLiveData<Event>() }

    /**
     * Evaluated once per view model, so later publishes reuse the same list.
     */
    val currencies = getCurrencyList()

    val state by lazy { MutableLiveData<ViewState>() }
    val effects by lazy { MutableLiveData<ViewState>() }

    val observables = listOf(state, effects)

    init {
        analyticsCore.sendEvent("currency_shown", EmptyPropertiesBlock)

        // Each new ViewModel copies the launch argument over the saved value; null when no
        // argument was passed.
        // The business settings pass it as "Arguments.CURRENCY_OBJECT", the document editor as
        // "CurrencyEditor.CURRENCY_EXTRA".
        selectedCurrency = savedStateHandle["Arguments.CURRENCY_OBJECT"] ?: savedStateHandle["CurrencyEditor.CURRENCY_EXTRA"]

        publishState()
    }

    /**
     * getCurrencyByLocale runs on every publish, so the current currency reflects the system
     * setting at that moment.
     */
    fun publishState() {
        state.value = ViewState.CurrencyStateLoaded(
            list = currencies,
            selectedCurrency = selectedCurrency,
            currentCurrency = getCurrencyByLocale(),
        )
    }

    /**
     * Maps a delegated property to the SavedStateHandle entry named after it; a missing entry
     * reads as null.
     */
    private class SelectedCurrencyProperty(
        private val savedStateHandle: SavedStateHandle
    ) : ReadWriteProperty<Any, Currency?> {
        override fun getValue(thisRef: Any, property: KProperty<*>): Currency? =
            savedStateHandle[property.name]

        override fun setValue(thisRef: Any, property: KProperty<*>, value: Currency?) {
            savedStateHandle[property.name] = value
        }
    }
}
