/*
 * Merges the system currency with the currencies listed from invoices and drops repeats. The
 * insertion-ordered set keeps the system currency first.
 */
package app.report.config

import saldo.utils.entities.Currency

class CurrencyListCoroutine(
    private val useCase: CurrencyListUseCase
) {
    suspend operator fun invoke(): List<Currency> {
        val currencies = mutableSetOf<Currency>()
        currencies += useCase.getSystemCurrency()
        currencies += useCase.invoicesRepository.listCurrencies()
        return currencies.toList()
    }
}
