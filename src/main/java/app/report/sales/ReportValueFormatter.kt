/*
 * Formats chart values as money in the given currency by rounding to a whole unit and multiplying
 * by 100 for Money. For example, 12.6 rounds to 13 and becomes Money(1300).
 */
package app.report.sales

import com.github.mikephil.charting.formatter.ValueFormatter
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import saldo.utils.entities.Currency
import saldo.utils.entities.Money
import kotlin.math.roundToInt

class ReportValueFormatter(
    private val reportFragment: ReportPaymentsFragment,
    private val currency: Currency,
) : ValueFormatter() {
    override fun getFormattedValue(value: Float) = with(reportFragment) {
            injectedFactory.format(Money(value.roundToInt() * 100L), currency.symbol)
        }
}
