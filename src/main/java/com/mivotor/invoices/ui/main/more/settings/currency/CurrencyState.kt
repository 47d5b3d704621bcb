/*
 * Models a currency screen's state as either a bare list of currency entries or a list with a
 * selected currency and an optional default.
 */
package com.mivotor.invoices.ui.main.more.settings.currency

import currencies.CurrencyEntry
import saldo.utils.entities.Currency
import app.viewmodel.UiState

sealed class CurrencyState: UiState() {
    class WithoutSelection(
        val currencies: List<CurrencyEntry>
    ): CurrencyState()
    class WithSelection(val list: List<CurrencyEntry>, val selectedCurrency: Currency, val defaultCurrency: Currency?): CurrencyState()
}
