package app.report.config

import app.currency.GetSystemCurrency
import data.dao.InvoiceDao

/**
 * Holds the invoice store and system currency source used to build the currency list.
 */
class CurrencyListUseCase(
    val invoicesRepository: InvoiceDao,
    val getSystemCurrency: GetSystemCurrency
)
