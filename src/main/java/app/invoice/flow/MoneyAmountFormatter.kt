/*
 * Implements MoneyFormatter by delegating to the system-locale formatter. A null Money is
 * formatted as Money.ZERO, and a null result from the formatter becomes "N/A".
 */
package app.invoice.flow

import app.format.SystemLocaleFormatter
import app.money.MoneyFormatter
import saldo.utils.entities.Money

class MoneyAmountFormatter(
    private val systemSaldoUIFormatter: SystemLocaleFormatter
) : MoneyFormatter {
    override fun format(money: Money?, symbol: String?): String {
        return systemSaldoUIFormatter.formatWithSymbol(
            amount = (money ?: Money.ZERO).dollars,
            symbol = symbol
        ) ?: "N/A"
    }
}
