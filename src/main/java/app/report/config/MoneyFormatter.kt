/*
 * Formats an optional Money amount with a currency symbol through AmountFormatter. It falls back
 * to "N/A" whenever that returns null.
 */
package app.report.config

import app.format.AmountFormatter
import app.format.SystemLocaleFormatter
import saldo.utils.entities.Money

class MoneyFormatter(
  private val systemSaldoUIFormatter: SystemLocaleFormatter
) {

  fun format(amount: Money?, currencySymbol: String?): String {
    return AmountFormatter.formatWithCurrency(
      formatter = systemSaldoUIFormatter,
      amount = amount?.dollars,
      currencySymbol = currencySymbol
    ) ?: "N/A"
  }
}
