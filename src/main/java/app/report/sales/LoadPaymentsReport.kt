/*
 * Turns a payments report and its currency into stacked bar chart entries and installs them on the
 * fragment's chart. invoke must run inside a coroutine. It maps the report lines on the IO
 * dispatcher, then switches to Main and runs two binding callbacks in order. First the configurer
 * styles the axes and installs the month label formatter built from the entries. Then the data
 * loader sets the data, the padding bars, the axis range, the highlight and the listeners. The
 * pair's first element supplies the lines, and its second supplies the currency for the axis
 * labels.
 */
package app.report.sales

import com.github.mikephil.charting.data.BarEntry
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

class LoadPaymentsReport(
    private val reportAndCurrency: Pair<DataReport, Currency>,
    private val fragment: ReportPaymentsFragment
) {

    // Builds one stacked bar (received, overdue, waiting) per report line off the main thread,
    // then hands the entries to the chart on the main thread.
    suspend fun invoke() = withContext(Dispatchers.IO) {

        // Every report line must carry MONTH_IDX, RECEIVED, OVERDUE and WAITING fields. `first`
        // throws NoSuchElementException when one is missing, and the casts throw when MONTH_IDX is
        // not an Int or an amount is not Money.
        val entries = reportAndCurrency.first.reportLines.map { reportLine ->

            var startedAmount = 0F
            var receivedAmount = 0F
            var waitingAmount = 0F

            // The month index becomes the bar's x position, so index 3 draws at x = 3.
            val intMonthIndex = (reportLine.reportFields.first {
                it.type == ReportField.Type.MONTH_IDX
            }.value as Int).toFloat()

            reportLine.reportFields.first {
                it.type == ReportField.Type.RECEIVED
            }.apply {
                // Only the `dollars` property of each Money is charted, converted to Float.
                receivedAmount = (this.value as Money).dollars.toFloat()
            }
            reportLine.reportFields.first {
                it.type == ReportField.Type.OVERDUE
            }.apply {
                // The OVERDUE amount is stored in startedAmount and becomes the second stack
                // segment.
                startedAmount = (this.value as Money).dollars.toFloat()
            }

            reportLine.reportFields.first {
                it.type == ReportField.Type.WAITING
            }.apply {
                waitingAmount = (this.value as Money).dollars.toFloat()
            }

            // Stack order is received, overdue, waiting, and the data loader's three colours
            // follow this index. For example, received 50, overdue 20 and waiting 30 give segments
            // 0–50, 50–70 and 70–100, and an entry y (the stack sum) of 100.
            val amounts = floatArrayOf(
                receivedAmount,
                startedAmount,
                waitingAmount
            )
            // The formatted month label is attached as the entry's data payload.
            BarEntry(
                /* x = */ intMonthIndex,
                /* vals = */ amounts,
                /* data = */ reportLine.getFormattedValue(ReportField.Type.MONTH_IDX)
            )
        }

        // Chart views are changed on the main thread. The data loader runs after the configurer
        // and sets the left axis range and the listeners on top of its styling.
        withContext(Dispatchers.Main) {
            this@LoadPaymentsReport.fragment.withBinding(
                PaymentsChartConfigurer(
                    fragment = this@LoadPaymentsReport.fragment, currency = this@LoadPaymentsReport.reportAndCurrency.second,
                    entries = entries
                )
            )

            this@LoadPaymentsReport.fragment.withBinding(
                PaymentsChartDataLoader(entries, this@LoadPaymentsReport.fragment)
            )
        }
    }
}
