// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/** Draws the entries of the data set as slices of a circle, their sizes in proportion to the values. */
public class PieChart extends Chart<PieData> {
    /**
     * Entry labels, percent values and rounded slices are only stored in this stub and drawChart
     * never reads them. The library draws each entry's label when labels are enabled. It also
     * shows values as percentages of the total when percent values are turned on.
     */
    private boolean drawEntryLabels = true, usePercentValues, drawRoundedSlices, drawHole = true;
    private int holeColor = Color.WHITE;
    private float holeRadius = 50f;
    private CharSequence centerText = "";
    private final Paint slicePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint holePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint centerTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public PieChart(Context context) { super(context); }

    public PieChart(Context context, AttributeSet attrs) { super(context, attrs); }

    // Set up after the fields (Chart's constructor calls init() before they exist).
    {
        centerTextPaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setTextAlign(Paint.Align.CENTER);
        valuePaint.setColor(Color.WHITE);
    }

    public void setDrawEntryLabels(boolean enabled) { drawEntryLabels = enabled; }
    public void setUsePercentValues(boolean enabled) { usePercentValues = enabled; }
    public void setHoleColor(int color) { holeColor = color; }
    public void setDrawRoundedSlices(boolean enabled) { drawRoundedSlices = enabled; }
    public boolean isDrawHoleEnabled() { return drawHole; }
    public void setDrawHoleEnabled(boolean enabled) { drawHole = enabled; }
    public float getHoleRadius() { return holeRadius; }
    public void setHoleRadius(float percent) { holeRadius = percent; }
    public void setCenterText(CharSequence text) { centerText = text == null ? "" : text; }
    public void setCenterTextSize(float sizeDp) { centerTextPaint.setTextSize(dp(sizeDp)); }
    public void setCenterTextColor(int color) { centerTextPaint.setColor(color); }
    public void setCenterTextTypeface(Typeface typeface) { centerTextPaint.setTypeface(typeface); }

    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        PieDataSet set = mData.getDataSet();
        int i = (int) high.getX();
        return i >= 0 && i < set.getEntryCount() ? set.getEntryForIndex(i) : null;
    }

    @Override
    protected void drawChart(Canvas canvas) {
        PieDataSet set = mData.getDataSet();
        float total = 0f;
        for (PieEntry e : set.getEntries()) total += Math.abs(e.getValue());
        if (total == 0f) return;
        float size = Math.min(getWidth(), getHeight()) - dp(8f);
        float cx = getWidth() / 2f, cy = getHeight() / 2f, r = size / 2f;
        RectF oval = new RectF(cx - r, cy - r, cx + r, cy + r);
        float phase = mAnimator.getPhaseY();
        float angle = 270f;
        valuePaint.setTextSize(set.getValueTextSize());
        for (int i = 0; i < set.getEntryCount(); i++) {
            PieEntry e = set.getEntryForIndex(i);
            float sweep = Math.abs(e.getValue()) / total * 360f * phase;
            slicePaint.setColor(set.getColor(i));
            canvas.drawArc(oval, angle, sweep, true, slicePaint);
            if (set.isDrawValuesEnabled()) {
                double mid = Math.toRadians(angle + sweep / 2f);
                float tr = r * (drawHole ? (1f + holeRadius / 100f) / 2f : 0.65f);
                String text = set.getValueFormatter() != null
                        ? set.getValueFormatter().getFormattedValue(e.getValue())
                        : String.valueOf(e.getValue());
                canvas.drawText(text, cx + (float) Math.cos(mid) * tr, cy + (float) Math.sin(mid) * tr, valuePaint);
            }
            angle += sweep;
        }
        if (drawHole) {
            holePaint.setColor(holeColor);
            canvas.drawCircle(cx, cy, r * holeRadius / 100f, holePaint);
        }
        if (centerText.length() > 0) canvas.drawText(centerText.toString(), cx, cy, centerTextPaint);
    }
}
