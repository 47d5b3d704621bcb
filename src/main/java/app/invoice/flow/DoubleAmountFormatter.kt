/*
 * Formats a double as a percentage through the system-locale formatter, and writes "N/A" when that
 * formatter returns null.
 */
package app.invoice.flow

import app.format.SystemLocaleFormatter

class DoubleAmountFormatter(
    private val systemSaldoUIFormatter: SystemLocaleFormatter
) {
    fun formatOrNa(value: Double): String = systemSaldoUIFormatter.formatPercent(value) ?: "N/A"
}
