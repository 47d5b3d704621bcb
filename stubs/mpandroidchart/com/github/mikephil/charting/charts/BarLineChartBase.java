// Stand-in for MPAndroidChart (not served here): see the header of animation/ChartAnimator.java.
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.renderer.YAxisRenderer;
import com.github.mikephil.charting.utils.Transformer;

/** A chart with x and y axes whose visible x window can be limited and dragged. */
public abstract class BarLineChartBase<T extends ChartData<? extends DataSet<? extends Entry>>> extends Chart<T> {
    protected YAxis mAxisLeft;
    protected YAxis mAxisRight;
    protected Transformer mLeftAxisTransformer;
    protected Transformer mRightAxisTransformer;
    protected YAxisRenderer mAxisRendererLeft;
    protected boolean mDragXEnabled = true, mDragYEnabled = true, mScaleXEnabled = true, mScaleYEnabled = true;
    protected boolean mPinchZoomEnabled, mDoubleTapToZoomEnabled = true, mDragDecelerationEnabled = true;
    protected boolean mDrawBorders, mDrawGridBackground;
    protected float mVisibleXRangeMaximum = Float.NaN, mVisibleXRangeMinimum = Float.NaN;
    protected float mLowestVisibleX = Float.NaN;
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float downX, lastX;
    private boolean dragging;

    public BarLineChartBase(Context context) { super(context); }

    public BarLineChartBase(Context context, AttributeSet attrs) { super(context, attrs); }

    @Override
    protected void init() {
        super.init();
        mAxisLeft = new YAxis(YAxis.AxisDependency.LEFT);
        mAxisRight = new YAxis(YAxis.AxisDependency.RIGHT);
        mLeftAxisTransformer = new Transformer(mViewPortHandler);
        mRightAxisTransformer = mLeftAxisTransformer;
        // Only the left axis gets a renderer, so the right axis is never drawn, while the library
        // draws both axes by default.
        mAxisRendererLeft = new YAxisRenderer(mViewPortHandler, mAxisLeft, mLeftAxisTransformer);
    }

    public YAxis getAxisLeft() { return mAxisLeft; }
    public YAxis getAxisRight() { return mAxisRight; }
    /**
     * The axis argument is ignored and the shared left transformer is returned, while the library
     * keeps a separate transformer for each axis.
     */
    public Transformer getTransformer(YAxis.AxisDependency which) { return mLeftAxisTransformer; }
    public void setRendererLeftYAxis(YAxisRenderer renderer) { mAxisRendererLeft = renderer; }
    /**
     * The scale, pinch and double-tap flags are only stored and no zoom gesture exists here, while
     * the library zooms by pinch and double tap by default.
     */
    public void setScaleEnabled(boolean enabled) { mScaleXEnabled = enabled; mScaleYEnabled = enabled; }
    public void setScaleXEnabled(boolean enabled) { mScaleXEnabled = enabled; }
    public void setScaleYEnabled(boolean enabled) { mScaleYEnabled = enabled; }
    public void setPinchZoom(boolean enabled) { mPinchZoomEnabled = enabled; }
    public void setDoubleTapToZoomEnabled(boolean enabled) { mDoubleTapToZoomEnabled = enabled; }
    public boolean isDragXEnabled() { return mDragXEnabled; }
    public void setDragXEnabled(boolean enabled) { mDragXEnabled = enabled; }
    public boolean isDragYEnabled() { return mDragYEnabled; }
    public void setDragYEnabled(boolean enabled) { mDragYEnabled = enabled; }
    public boolean isDragDecelerationEnabled() { return mDragDecelerationEnabled; }
    public void setDragDecelerationEnabled(boolean enabled) { mDragDecelerationEnabled = enabled; }
    /**
     * Borders and the grid background are stored but never drawn here, while the library draws
     * them once enabled.
     */
    public void setDrawBorders(boolean enabled) { mDrawBorders = enabled; }
    public void setDrawGridBackground(boolean enabled) { mDrawGridBackground = enabled; }
    public void setVisibleXRangeMaximum(float range) { mVisibleXRangeMaximum = range; clampLowest(); }
    public void setVisibleXRangeMinimum(float range) { mVisibleXRangeMinimum = range; clampLowest(); }

    @Override
    public void notifyDataSetChanged() {
        mLowestVisibleX = Float.NaN;
        clampLowest();
    }

    /** The x span shown at once: all data, within the visible range limits. */
    public float getVisibleXRange() {
        float full = mData == null ? 1f : mData.getXMax() - mData.getXMin() + 1f;
        float range = full;
        if (!Float.isNaN(mVisibleXRangeMaximum)) range = Math.min(range, mVisibleXRangeMaximum);
        if (!Float.isNaN(mVisibleXRangeMinimum)) range = Math.max(range, mVisibleXRangeMinimum);
        return range;
    }

    public float getLowestVisibleX() { clampLowest(); return mLowestVisibleX; }
    public float getHighestVisibleX() { return getLowestVisibleX() + getVisibleXRange(); }

    private void clampLowest() {
        if (mData == null) return;
        float min = mData.getXMin() - 0.5f;
        float max = Math.max(min, mData.getXMax() + 0.5f - getVisibleXRange());
        if (Float.isNaN(mLowestVisibleX)) mLowestVisibleX = min;
        mLowestVisibleX = Math.max(min, Math.min(max, mLowestVisibleX));
    }

    public void moveViewToX(float xValue) {
        mLowestVisibleX = xValue;
        clampLowest();
        invalidate();
    }

    /** Scrolls so that xValue is in the middle of the visible window. */
    public void centerViewToAnimated(float xValue, float yValue, YAxis.AxisDependency axis, long duration) {
        // yValue and axis are ignored, so only x scrolls, while the library centres the view on
        // both values.
        float target = xValue - getVisibleXRange() / 2f;
        if (mData == null || duration <= 0) {
            moveViewToX(target);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofFloat(getLowestVisibleX(), target);
        animator.setDuration(duration);
        animator.addUpdateListener(a -> moveViewToX((float) a.getAnimatedValue()));
        animator.start();
    }

    /**
     * The y range runs from 0 to the data maximum unless custom limits are set, while the library
     * derives both ends from the data and adds 10% space at top and bottom by default, so negative
     * values fall outside this range.
     */
    protected float yChartMin() { return mAxisLeft.isAxisMinCustom() ? mAxisLeft.getAxisMinimum() : 0f; }

    protected float yChartMax() {
        float max = mAxisLeft.isAxisMaxCustom() ? mAxisLeft.getAxisMaximum() : mData.getYMax();
        return max <= yChartMin() ? yChartMin() + 1f : max;
    }

    protected void prepareViewPort() {
        float left = dp(mExtraLeft) + (mAxisLeft.isEnabled() ? dp(48f) : 0f);
        float bottom = dp(mExtraBottom) + (mXAxis.isEnabled() ? dp(mXAxis.getTextSize() + 8f) : 0f);
        mViewPortHandler.restrainViewPort(left, dp(mExtraTop) + dp(8f), dp(mExtraRight), bottom, getWidth(), getHeight());
        float min = yChartMin(), max = yChartMax();
        mAxisLeft.mAxisMinimum = min;
        mAxisLeft.mAxisMaximum = max;
        mLeftAxisTransformer.prepareMatrixValuePx(getLowestVisibleX(), getVisibleXRange(), max - min, min);
        mAxisRendererLeft.computeAxis(min, max);
    }

    @Override
    protected void drawChart(Canvas canvas) {
        prepareViewPort();
        mAxisRendererLeft.renderGridLines(canvas);
        int save = canvas.save();
        canvas.clipRect(mViewPortHandler.getContentRect());
        if (mRenderer != null) {
            mRenderer.drawData(canvas);
            if (mData.isHighlightEnabled() && mIndicesToHighlight != null) mRenderer.drawHighlighted(canvas, mIndicesToHighlight);
        }
        canvas.restoreToCount(save);
        mAxisRendererLeft.renderAxisLabels(canvas, dp(mAxisLeft.getTextSize()));
        drawXAxis(canvas);
    }

    private void drawXAxis(Canvas canvas) {
        if (!mXAxis.isEnabled()) return;
        float bottom = mViewPortHandler.contentBottom();
        if (mXAxis.isDrawAxisLineEnabled()) {
            axisPaint.setColor(mXAxis.getAxisLineColor());
            axisPaint.setStrokeWidth(mXAxis.getAxisLineWidth());
            canvas.drawLine(mViewPortHandler.contentLeft(), bottom, mViewPortHandler.contentRight(), bottom, axisPaint);
        }
        Paint label = new Paint(Paint.ANTI_ALIAS_FLAG);
        label.setColor(mXAxis.getTextColor());
        label.setTextSize(dp(mXAxis.getTextSize()));
        label.setTextAlign(Paint.Align.CENTER);
        if (mXAxis.getTypeface() != null) label.setTypeface(mXAxis.getTypeface());
        float step = Math.max(1f, mXAxis.getGranularity());
        for (float x = (float) Math.ceil(getLowestVisibleX()); x <= getHighestVisibleX(); x += step) {
            float[] pos = {x, 0f};
            mLeftAxisTransformer.pointValuesToPixel(pos);
            canvas.drawText(mXAxis.getFormattedLabel(x), pos[0], bottom + dp(mXAxis.getTextSize() + 2f), label);
        }
    }

    @Override
    protected Entry getEntryForHighlight(Highlight high) {
        DataSet<? extends Entry> set = mData.getDataSetByIndex(high.getDataSetIndex());
        if (set == null) return null;
        Entry e = set.getEntryForXValue(high.getX());
        return e != null && Math.abs(e.getX() - high.getX()) <= 0.5f ? e : null;
    }

    /** The value under a touch point: the entry of the highest-indexed set nearest to it. */
    public Highlight getHighlightByTouchPoint(float px, float py) {
        if (mData == null) return null;
        float x = mLeftAxisTransformer.xValueAt(px);
        Highlight best = null;
        for (int i = 0; i < mData.getDataSetCount(); i++) {
            Entry e = mData.getDataSetByIndex(i).getEntryForXValue(x);
            if (e != null && Math.abs(e.getX() - x) <= 0.5f) best = new Highlight(e.getX(), i, -1);
        }
        return best;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || mData == null) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                dragging = false;
                if (mGestureListener != null) mGestureListener.onChartGestureStart(event, ChartTouchListener.ChartGesture.NONE);
                return true;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(event.getX() - downX) > dp(8f)) dragging = true;
                if (dragging && mDragXEnabled) {
                    float dx = event.getX() - lastX;
                    moveViewToX(mLowestVisibleX - dx / mLeftAxisTransformer.pixelsPerXUnit());
                    if (mGestureListener != null) mGestureListener.onChartTranslate(event, dx, 0f);
                }
                lastX = event.getX();
                return true;
            case MotionEvent.ACTION_UP:
                ChartTouchListener.ChartGesture gesture = ChartTouchListener.ChartGesture.DRAG;
                if (!dragging) {
                    gesture = ChartTouchListener.ChartGesture.SINGLE_TAP;
                    // Tapping the already highlighted value highlights it again here, while the
                    // library clears the highlight on such a tap.
                    if (mData.isHighlightEnabled()) highlightValue(getHighlightByTouchPoint(event.getX(), event.getY()), true);
                    if (mGestureListener != null) mGestureListener.onChartSingleTapped(event);
                    performClick();
                }
                if (mGestureListener != null) mGestureListener.onChartGestureEnd(event, gesture);
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
