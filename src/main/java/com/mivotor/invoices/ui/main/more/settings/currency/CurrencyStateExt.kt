package com.mivotor.invoices.ui.main.more.settings.currency

import currencies.CurrencyEntry

/** The list of a state with a selection, by the name the screen reads. */
val CurrencyState.WithSelection.currencies: List<CurrencyEntry>
    get() = list
