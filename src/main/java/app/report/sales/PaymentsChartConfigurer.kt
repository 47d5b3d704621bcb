/*
 * Styles the payments bar chart of a month binding. It sets theme colours and a font for the
 * no-data text and the axes, adds a left axis whose labels pass through the currency formatter,
 * and places the x axis at the bottom. Only horizontal dragging is allowed, and every form of zoom
 * is off. It keeps no state beyond its constructor arguments and sets no chart data. The entries
 * are used only to build the month formatter for the x axis, which LoadPaymentsReport installs
 * before PaymentsChartDataLoader runs on the same binding.
 */
package app.report.sales

import com.github.mikephil.charting.components.XAxis
import com.github.mikephil.charting.data.BarEntry
import com.mivotor.invoices.R
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import app.databinding.PaymentMonthBinding
import app.ext.resolveThemeResourceId
import saldo.utils.entities.Currency
import resources.ResourceHelper

class PaymentsChartConfigurer(
    private val fragment: ReportPaymentsFragment,
    private val currency: Currency,
    private val entries: List<BarEntry>
) : (PaymentMonthBinding) -> Unit {

    override fun invoke(binding: PaymentMonthBinding) {
        // `apply` returns the chart itself, so the x axis value formatter at the end is attached
        // after all the other settings.
        binding.chart.apply {
            setNoDataText(fragment.getString(R.string.no_data))
            setNoDataTextColor(resolveThemeResourceId(R.attr.colorOnSurface, fragment.context()))

            // interaction
            setScaleEnabled(false)

            // add general settings
            setDrawBorders(false)
            setLogEnabled(true)
            setDrawBarShadow(false)
            setDrawGridBackground(false)
            // Adds 16 dp of extra space at the left and right edges and none at the top or bottom.
            setExtraOffsets(16F, 0F, 16F, 0F)

            axisLeft.apply {
                isEnabled = true
                setDrawAxisLine(false)
                setDrawGridLines(true)
                setDrawZeroLine(false)
                gridColor = resolveThemeResourceId(R.attr.colorOutline, fragment.context())
                gridLineWidth = 1.3f
                textColor = resolveThemeResourceId(R.attr.colorOnSurfaceVariant, fragment.context())
                textSize = 12f
                granularity = 1f
                typeface = ResourceHelper.loadFont(R.font.varela_round_regular, fragment.context())
                // Left axis labels are formatted by ReportValueFormatter, built with the report's
                // currency.
                valueFormatter = ReportValueFormatter(fragment, currency)
            }

            // Only the left axis shows values; the right axis is hidden.
            axisRight.isEnabled = false

            xAxis.apply {
                setDrawGridLines(false)
                setDrawAxisLine(true)
                this.setPosition(XAxis.XAxisPosition.BOTTOM)
                axisLineWidth = 1.3f
                axisLineColor = resolveThemeResourceId(R.attr.colorChartAxis, fragment.context())
                setDrawLimitLinesBehindData(false)
                textColor = resolveThemeResourceId(R.attr.colorOnSurfaceVariant, fragment.context())
                textSize = 11f
                // Granularity 1 on x allows at most one label per whole month index, matching the
                // integer x positions of the entries.
                granularity = 1f
                typeface = ResourceHelper.loadFont(R.font.varela_round_regular, fragment.context())
            }

            // An empty text leaves the description label blank.
            description.text = ""
            // hide legend
            legend.isEnabled = false

            // touch and drag behaviour
            setTouchEnabled(true)
            setScaleEnabled(false)
            // Horizontal drag is the only gesture left for moving the view. Vertical drag, scaling
            // on both axes, pinch and double-tap zoom are all off.
            isDragXEnabled = true
            isDragYEnabled = false
            setScaleXEnabled(false)
            setScaleYEnabled(false)
            setPinchZoom(false)
            setDoubleTapToZoomEnabled(false)
            // With deceleration off, the chart stops the moment a drag ends, with no fling.
            isDragDecelerationEnabled = false
        }.xAxis.valueFormatter = MonthAxisFormatter(entries)
    }
}
