package com.mivotor.invoices.data.entities

import saldo.utils.entities.AmountFormat
import saldo.utils.entities.Currency

/**
 * The old app's settings as its settings table holds them: currency, its format codes and the
 * theme (0 system, 1 dark, 2 light).
 */
data class Settings(
    val currency: Currency,
    val currencyFormat: Int,
    val numberFormat: AmountFormat,
    val theme: Int,
)
