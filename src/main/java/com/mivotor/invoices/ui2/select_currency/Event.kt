/*
 * One-shot signals from the view model: close the screen or return a chosen currency.
 */
package com.mivotor.invoices.ui2.select_currency

import saldo.utils.entities.Currency

sealed class Event {
    object Dismiss : Event()
    class CurrencySelected(val currency: Currency) : Event()
}
