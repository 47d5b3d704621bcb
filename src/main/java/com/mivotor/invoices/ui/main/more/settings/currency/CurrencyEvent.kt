/*
 * Events the currency list emits: closing the screen, or a chosen currency.
 */
package com.mivotor.invoices.ui.main.more.settings.currency

import saldo.utils.entities.Currency

sealed class CurrencyEvent {
    object Dismiss : CurrencyEvent()
    class CurrencySelected(val currency: Currency) : CurrencyEvent()
}
