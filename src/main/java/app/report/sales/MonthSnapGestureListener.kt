/*
 * Of all the gesture callbacks, only onChartGestureEnd acts. It reads the visible x range from
 * binding.chart and the month count from the fragment's view model, then writes the chosen index
 * back before it moves and highlights the chart.
 */
package app.report.sales

import android.view.MotionEvent
import app.databinding.PaymentMonthBinding
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.highlight.Highlight
import com.github.mikephil.charting.listener.ChartTouchListener
import com.github.mikephil.charting.listener.OnChartGestureListener
import com.mivotor.invoices.ui.main.report.ReportPaymentsFragment
import kotlin.math.roundToInt

/** After a drag of the payments chart, the month nearest the middle is selected and centred. */
class MonthSnapGestureListener(
    private val binding: PaymentMonthBinding,
    private val fragment: ReportPaymentsFragment
) : OnChartGestureListener {
    override fun onChartGestureEnd(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.DRAG) return
        val chart = binding.chart
        val count = fragment.viewModel.monthCount()
        // With no months there is nothing to clamp to, and coerceIn(0, -1) would throw.
        if (count <= 0) return
        // Example: a visible x range from 2.3 to 5.9 gives 4.1, which rounds to 4; with only three
        // months it is clamped to 2.
        val index = ((chart.lowestVisibleX + chart.highestVisibleX) / 2).roundToInt().coerceIn(0, count - 1)
        fragment.viewModel.setMonthIndex(index)
        chart.centerViewToAnimated(index.toFloat(), 0F, YAxis.AxisDependency.RIGHT, 300L)
        // The highlight goes to dataset 1 of data index 1. It is set with callListener false, so
        // it does not fire the value-selected listener.
        chart.highlightValue(Highlight(index.toFloat(), 1, -1).apply { dataIndex = 1 }, false)
    }

    /**
     * The remaining gestures need no handling here.
     */
    override fun onChartGestureStart(me: MotionEvent?, lastPerformedGesture: ChartTouchListener.ChartGesture?) {}
    override fun onChartLongPressed(me: MotionEvent?) {}
    override fun onChartDoubleTapped(me: MotionEvent?) {}
    override fun onChartSingleTapped(me: MotionEvent?) {}
    override fun onChartFling(me1: MotionEvent?, me2: MotionEvent?, velocityX: Float, velocityY: Float) {}
    override fun onChartScale(me: MotionEvent?, scaleX: Float, scaleY: Float) {}
    override fun onChartTranslate(me: MotionEvent?, dX: Float, dY: Float) {}
}
