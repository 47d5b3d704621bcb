// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.dataprovider.BarDataProvider;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Draws every visible bar, a stacked bar as one rectangle per value in its set's colours. */
public class BarChartRenderer extends DataRenderer {
    protected final BarDataProvider mChart;

    public BarChartRenderer(BarDataProvider chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(animator, viewPortHandler);
        mChart = chart;
    }

    @Override
    public void drawData(Canvas c) {
        BarData data = mChart.getBarData();
        if (data == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.getBarWidth() / 2f;
        float phase = mAnimator.getPhaseY();
        for (BarDataSet set : data.getDataSets()) {
            for (BarEntry e : set.getEntries()) {
                if (e.getX() + half < mChart.getLowestVisibleX() || e.getX() - half > mChart.getHighestVisibleX()) continue;
                float[] vals = e.isStacked() ? e.getYVals() : new float[]{e.getY()};
                float start = 0f;
                for (int i = 0; i < vals.length; i++) {
                    // Values are stacked as a running sum regardless of sign. The library stacks
                    // negative values downward from zero, apart from the positive ones.
                    float[] pts = {e.getX() - half, start * phase, e.getX() + half, (start + vals[i]) * phase};
                    trans.pointValuesToPixel(pts);
                    // The colour is chosen by stack index, so every unstacked bar takes the set's
                    // first colour. The library steps through the colours bar by bar for unstacked
                    // sets.
                    mRenderPaint.setColor(set.getColor(i));
                    c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mRenderPaint);
                    start += vals[i];
                }
            }
        }
    }

    @Override
    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getBarData();
        if (data == null || indices == null) return;
        Transformer trans = mChart.getTransformer(YAxis.AxisDependency.LEFT);
        float half = data.getBarWidth() / 2f;
        for (Highlight h : indices) {
            BarDataSet set = data.getDataSetByIndex(h.getDataSetIndex());
            if (set == null) continue;
            BarEntry e = set.getEntryForXValue(h.getX());
            if (e == null || Math.abs(e.getX() - h.getX()) > half) continue;
            float from = 0f, to = e.getY();
            if (e.isStacked() && h.getStackIndex() >= 0 && h.getStackIndex() < e.getYVals().length) {
                for (int i = 0; i < h.getStackIndex(); i++) from += e.getYVals()[i];
                to = from + e.getYVals()[h.getStackIndex()];
            }
            float[] pts = {e.getX() - half, from * mAnimator.getPhaseY(), e.getX() + half, to * mAnimator.getPhaseY()};
            trans.pointValuesToPixel(pts);
            mHighlightPaint.setColor(set.getHighLightColor());
            mHighlightPaint.setAlpha(set.getHighLightAlpha());
            c.drawRect(pts[0], Math.min(pts[1], pts[3]), pts[2], Math.max(pts[1], pts[3]), mHighlightPaint);
        }
    }
}
