// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Transformer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Works out the axis label values and draws the horizontal grid lines and the labels. */
public class YAxisRenderer {
    protected final ViewPortHandler mViewPortHandler;
    protected final YAxis mYAxis;
    protected final Transformer mTrans;
    protected final Paint mGridPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mAxisLabelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mZeroLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected Path mRenderGridLinesPath = new Path();
    protected float[] mEntries = new float[0];

    public YAxisRenderer(ViewPortHandler viewPortHandler, YAxis yAxis, Transformer trans) {
        mViewPortHandler = viewPortHandler;
        mYAxis = yAxis;
        mTrans = trans;
        mGridPaint.setStyle(Paint.Style.STROKE);
        mZeroLinePaint.setStyle(Paint.Style.STROKE);
    }

    /** Evenly spaced label values from min to max, labelCount of them. */
    public void computeAxis(float min, float max) {
        // Label values are spread evenly from min to max, ignoring granularity and the force flag.
        // The library rounds the step to a readable interval and pins the ends only when labels
        // are forced.
        int n = mYAxis.getLabelCount();
        mEntries = new float[n];
        for (int i = 0; i < n; i++) mEntries[i] = min + i * (max - min) / (n - 1);
    }

    protected RectF getGridClippingRect() {
        RectF rect = new RectF(mViewPortHandler.getContentRect());
        rect.inset(0f, -mYAxis.getGridLineWidth());
        return rect;
    }

    /** (x, y) pixel pairs of the label values. */
    protected float[] getTransformedPositions() {
        float[] positions = new float[mEntries.length * 2];
        for (int i = 0; i < positions.length; i += 2) positions[i + 1] = mEntries[i / 2];
        mTrans.pointValuesToPixel(positions);
        return positions;
    }

    protected Path linePath(Path p, int i, float[] positions) {
        p.moveTo(mViewPortHandler.contentRight(), positions[i + 1]);
        p.lineTo(mViewPortHandler.contentLeft(), positions[i + 1]);
        return p;
    }

    public void renderGridLines(Canvas c) {
        if (!mYAxis.isEnabled()) return;
        if (mYAxis.isDrawGridLinesEnabled()) {
            // The grid lines are drawn without clipping to getGridClippingRect, which the library
            // applies around them.
            float[] positions = getTransformedPositions();
            mGridPaint.setColor(mYAxis.getGridColor());
            mGridPaint.setStrokeWidth(mYAxis.getGridLineWidth());
            for (int i = 0; i < positions.length; i += 2) {
                c.drawPath(linePath(mRenderGridLinesPath, i, positions), mGridPaint);
                mRenderGridLinesPath.reset();
            }
        }
        if (mYAxis.isDrawZeroLineEnabled()) drawZeroLine(c);
    }

    protected void drawZeroLine(Canvas c) {
        float[] pos = {0f, 0f};
        mTrans.pointValuesToPixel(pos);
        mZeroLinePaint.setColor(mYAxis.getZeroLineColor());
        mZeroLinePaint.setStrokeWidth(mYAxis.getZeroLineWidth());
        c.drawLine(mViewPortHandler.contentLeft(), pos[1], mViewPortHandler.contentRight(), pos[1], mZeroLinePaint);
    }

    public void renderAxisLabels(Canvas c, float textSizePx) {
        if (!mYAxis.isEnabled()) return;
        float[] positions = getTransformedPositions();
        mAxisLabelPaint.setColor(mYAxis.getTextColor());
        mAxisLabelPaint.setTextSize(textSizePx);
        if (mYAxis.getTypeface() != null) mAxisLabelPaint.setTypeface(mYAxis.getTypeface());
        mAxisLabelPaint.setTextAlign(Paint.Align.RIGHT);
        for (int i = 0; i < mEntries.length; i++) {
            c.drawText(mYAxis.getFormattedLabel(mEntries[i]), mViewPortHandler.contentLeft() - 4f, positions[i * 2 + 1], mAxisLabelPaint);
        }
    }
}
