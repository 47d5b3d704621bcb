/*
 * UI states for a currency picker: one holds only a list of currency entries, the other holds the
 * list plus an optional current and selected currency.
 */
package com.mivotor.invoices.ui2.select_currency

import app.viewmodel.UiState
import currencies.CurrencyEntry
import saldo.utils.entities.Currency

sealed class CurrencyState : UiState() {
    class CurrencyStateListed(val currencies: ArrayList<CurrencyEntry>) : CurrencyState() {
        /**
         * Accepts any read-only List and copies it into a new ArrayList, so the primary
         * constructor's ArrayList property type is met.
         */
        constructor(currencies: List<CurrencyEntry>) : this(ArrayList(currencies))
    }
    class CurrencyStateLoaded(val list: List<CurrencyEntry>, val currentCurrency: Currency?, val selectedCurrency: Currency?) : CurrencyState() {
        /** The renderer's names: every currency, and the default currency (the device locale's). */
        val currencies: List<CurrencyEntry> get() = list
        val defaultCurrency: Currency? get() = currentCurrency
    }
}
