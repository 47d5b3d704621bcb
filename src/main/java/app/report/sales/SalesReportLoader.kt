/*
 * Builds the sales pie chart and client list from a report and its currency. On the IO dispatcher
 * it sorts report lines by their TOTAL money, computes each line's share of the grand total, and
 * folds every line after the fourth into one extra slice. On the Main dispatcher it then styles
 * the chart via SwitchAction, fills it via PieDataLoader and sets a ClientInsertAdapter on the
 * recycler view.
 */
package app.report.sales

import com.github.mikephil.charting.data.PieEntry
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

suspend fun SalesReportLoader(
    pair: Pair<DataReport, Currency>,
    fragment: ReportSalesFragment
) {
    withContext(Dispatchers.IO) {
        // Every line must carry a TOTAL field holding Money, or first throws
        // NoSuchElementException or the cast fails. Sorting descending puts the biggest clients
        // first.
        val sortedData = pair.first.reportLines.sortedByDescending {
            (it.reportFields.first { it.type == ReportField.Type.TOTAL }
                .value as Money).cents
        }
        val totalAmount =
            sortedData.fold(Money(0L)) { sum, line ->
                sum.plus(line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money)
            }

        var otherPercentages: Double = 0.0
        val clientValuePairs = sortedData.map {
            val amount =
                it.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money

            it to amount.percentageFrom(totalAmount)
        }
        // Five lines give four own slices plus one extra slice holding the fifth. Four or fewer
        // lines give no extra slice.
        val hasOthers = clientValuePairs.size > 4

        val other4pairsData = clientValuePairs.take(4).map {
            PieEntry(
                it.second.toFloat(),
                it.first.getFormattedValue(ReportField.Type.CLIENT)
            )
        }.toMutableList()

        val val2 = if (hasOthers) {

            // This is the summed Money of lines from index 4 on, formatted with the currency
            // symbol as the adapter's summary label.
            val pieText = sortedData.subList(4, sortedData.size)
                .fold(Money(0L)) { sum, line ->
                    sum.plus(line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money)
                }

            // otherPercentages starts at 0.0, so it ends up holding the combined share of the
            // folded lines.
            otherPercentages += clientValuePairs
                .subList(4, sortedData.size)
                .sumOf { it.second }

            val formatted = fragment.formatPrice.format(pieText, pair.second.symbol)

            other4pairsData.add(PieEntry(
                otherPercentages.toFloat(),
                fragment.requireContext().getString(R.string.other)
            ))

            formatted
        } else {

            null
        }
        // Without an extra slice, the adapter gets a null label and a 0.0 percentage.
        val val3 = if (hasOthers) {
            otherPercentages
        } else {
            0.0
        }

        // Chart and adapter changes run on the main thread, and the chart is styled before its
        // data is set.
        withContext(Dispatchers.Main) {
            /**
             * Update our main chart with the data
             */
            fragment.withBinding(((SwitchAction(
                0,
                fragment
            ))))
            fragment.withBinding((PieDataLoader(
                other4pairsData,
                fragment
            )))


            val summaryLabel = val2
            val summaryPercentage = val3
            val mRecyclerView = fragment.binding?.recyclerView
            mRecyclerView?.adapter =
                ClientInsertAdapter(
                    clientValuePairs,
                    ReportField.Type.CLIENT,
                    null,
                    ReportField.Type.TOTAL,
                    summaryLabel,
                    summaryPercentage,
                    SalesShowAllClientsListener(fragment)
                )

        }
    }
}
