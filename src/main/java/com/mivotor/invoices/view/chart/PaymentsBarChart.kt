/*
 * Customizes an MPAndroidChart bar chart by swapping in two renderers after the base setup. init
 * first lets the base chart build its defaults. It then replaces the data renderer with one that
 * outlines highlighted bars, and the left-axis renderer with one that leaves out the lowest grid
 * line.
 */
package com.mivotor.invoices.view.chart

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import app.ext.dpToPx
import com.github.mikephil.charting.animation.ChartAnimator
import com.github.mikephil.charting.charts.BarChart
import com.github.mikephil.charting.components.YAxis
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider
import com.github.mikephil.charting.renderer.BarChartRenderer
import com.github.mikephil.charting.renderer.YAxisRenderer
import com.github.mikephil.charting.utils.Transformer
import com.github.mikephil.charting.utils.ViewPortHandler

class PaymentsBarChart(ctx: Context,
                                attrs: AttributeSet
) : BarChart(ctx, attrs) {


    public override fun init() {
        super.init()
        // Must follow super.init(), which sets up the animator, viewport handler and default
        // renderers that these two assignments replace.
        mRenderer = HighlightBarRenderer(this, mAnimator, mViewPortHandler)
        setRendererLeftYAxis(GridYAxisRenderer(viewPortHandler, axisLeft, mLeftAxisTransformer))
    }

    class HighlightBarRenderer(
        chart: BarDataProvider,
        animator: ChartAnimator,
        viewPortHandler: ViewPortHandler
    ) : BarChartRenderer(chart, animator, viewPortHandler) {
        init {
            // A stroke style makes a highlighted bar draw as a 3dp outline instead of a filled
            // overlay.
            mHighlightPaint.style = Paint.Style.STROKE
            mHighlightPaint.strokeWidth = 3.dpToPx().toFloat()
        }
    }

    class GridYAxisRenderer(viewPort: ViewPortHandler, yAxis: YAxis, transformer: Transformer)
        : YAxisRenderer(viewPort, yAxis, transformer) {

        // Draws the grid lines, skipping the first (bottom) one
        override fun renderGridLines(c: Canvas?) {
            if (!mYAxis.isEnabled()) return

            if (mYAxis.isDrawGridLinesEnabled()) {
                // The canvas state is saved before clipping to the grid area and restored to that
                // count afterwards, so the clip does not affect later drawing.
                val clipRestoreCount = c!!.save()
                c.clipRect(getGridClippingRect())
                val positions = getTransformedPositions()
                mGridPaint.color = mYAxis.gridColor
                mGridPaint.strokeWidth = mYAxis.gridLineWidth
                mGridPaint.pathEffect = mYAxis.gridDashPathEffect
                val mRenderGridLinesPath: Path = this.mRenderGridLinesPath
                mRenderGridLinesPath.reset()
                // positions holds one x,y pair per axis entry, hence the step of 2, and starting
                // at 2 skips the first pair. With 5 entries the array has 10 values, so lines are
                // drawn for i = 2, 4, 6 and 8, four lines in all.
                var i = 2
                while (i < positions.size) {
                    c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint)
                    // The path is reset after each draw so the next line does not pile onto the
                    // previous one.
                    mRenderGridLinesPath.reset()
                    i += 2
                }
                c.restoreToCount(clipRestoreCount)
            }
            // This is checked apart from the grid-line flag, so the zero line still draws when
            // grid lines are off.
            if (mYAxis.isDrawZeroLineEnabled()) {
                drawZeroLine(c)
            }
        }

    }
}
