/*
 * Exposes its two sources publicly; each invoke runs a fresh CurrencyListCoroutine against them.
 */
package app.report.config

import app.currency.GetSystemCurrency
import data.dao.InvoiceDao
import saldo.utils.entities.Currency

class CurrencyListUseCase(
    val invoicesRepository: InvoiceDao,
    val getSystemCurrency: GetSystemCurrency
) {
    suspend operator fun invoke(): List<Currency> = CurrencyListCoroutine(this)()
}
