/*
 * Builds a pie chart and its list from a sales report. load sorts lines by TOTAL, largest first,
 * and computes their percentages on the IO dispatcher, then fills the fragment's chart and
 * replaces its recycler adapter on Main. The top four lines become slices; any others are merged
 * into one slice, whose amount and share also go to the list adapter.
 */
package app.report.sales

import android.view.View
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.formatter.PercentFormatter
import com.mivotor.invoices.R
import com.mivotor.invoices.data.entities.reports.DataReport
import com.mivotor.invoices.data.entities.reports.ReportField
import com.mivotor.invoices.ui.main.report.ReportSalesFragment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import saldo.utils.entities.Currency
import saldo.utils.entities.Money

class SalesChartLoader(
    private val reportAndCurrency: Pair<DataReport, Currency>,
    private val salesFragment: ReportSalesFragment
) {

    suspend fun load(){
        // Every line needs a TOTAL field holding Money; otherwise first throws
        // NoSuchElementException or the cast throws ClassCastException, and load fails.
        withContext(Dispatchers.IO){
            // Report lines ordered from the highest total to the lowest
            val lines =
                reportAndCurrency.first.reportLines
                    .sortedByDescending { line ->
                        (line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money).cents
                    }
            // Grand total of all lines; each slice percentage is taken from it via percentageFrom.
            var total = Money(0L)
            lines.forEach { line ->
                total += line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money
            }

            // These stay 0.0 and null when there are four lines or fewer, and are passed as such
            // to the adapter.
            var othersPercentage = 0.0
            var othersLabel : String ?=  null

            // The pairs keep the sorted order of lines, so index 4 onward here matches the lines
            // merged into the others slice.
            val percentages = lines.map { line ->
                line to (line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money).percentageFrom(total)
            }
            // The four biggest lines get their own slice, the rest is grouped into one
            val entries =
                lines.take(4)
                    .map { line ->
                        PieEntry(
                            (line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money)
                                .percentageFrom(total).toFloat(),
                            line.getFormattedValue(ReportField.Type.ITEM)
                        )

                    }.toMutableList().apply {

                        // Example: six lines give four named slices plus one others slice built
                        // from lines five and six, five entries in all.
                        if (lines.size > 4){
                            val others =  lines.subList(4,lines.size)
                            var amount = Money(0L)
                            others.forEach { line ->
                                amount += line.reportFields.first { it.type == ReportField.Type.TOTAL }.value as Money
                            }
                            // Label shows the summed amount of the grouped lines with the report
                            // currency symbol.
                            othersLabel = salesFragment.formatPrice.format(amount,reportAndCurrency.second.symbol)
                            // The others share is the sum of the individual percentages, not a new
                            // percentageFrom on amount.
                            othersPercentage = percentages.subList(4, percentages.size).sumOf { it.second }
                            add(
                                PieEntry(
                                    othersPercentage.toFloat(),
                                    salesFragment.requireContext()
                                        .getString(R.string.others_desc)
                                )
                            )
                        }

                    }
            // View and binding work runs on the main thread; the computation above stays on IO.
            withContext(Dispatchers.Main){
                salesFragment.withBinding {
                    // The list is hidden while the chart gets its new data.
                    recyclerView.visibility = View.INVISIBLE
                }
                salesFragment.withBinding {
                    val values = PieDataSet(
                        entries,
                        ""
                    )
                    val pieData = PieData(values)
                    // Entry values are the percentages computed above, not money amounts.
                    pieData.setValueTextSize(salesFragment.resources.getDimension(R.dimen.sales_text_letter_size))
                    pieData.setValueFormatter(
                        PercentFormatter(
                            null
                        )
                    )
                    val colorArray =
                        salesFragment.resources.getIntArray(R.array.pie_colors).toMutableList()

                    // Five entries occur only when an others slice exists; then the dark card
                    // background color is appended to the palette.
                    if (entries.size == 5)
                        colorArray.add(
                            salesFragment.resources.getColor(
                                R.color.cardview_dark_background,
                                salesFragment.requireContext().theme
                            )
                        )

                    values.colors =
                        colorArray
                    values.setDrawValues(true)
                    pieChart.data = pieData
                    pieChart.invalidate()
                    // The Y animation runs for 1400 milliseconds after invalidate redraws the new
                    // data.
                    pieChart.animateY(1400)
                }
                // If binding is null at this point, the adapter and visibility updates are
                // skipped.
                salesFragment.binding?.recyclerView?.adapter = ClientInsertAdapter(
                    percentages,
                    ReportField.Type.ITEM,
                    ReportField.Type.QUANTITY_OF_ITEMS,
                    ReportField.Type.TOTAL,
                    othersLabel,
                    othersPercentage,
                    SalesShowAllItemsListener(salesFragment)
                )
                // The chart is rebuilt: the list with its new lines shows again.
                salesFragment.binding?.recyclerView?.visibility = View.VISIBLE
            }

        }
    }
}
