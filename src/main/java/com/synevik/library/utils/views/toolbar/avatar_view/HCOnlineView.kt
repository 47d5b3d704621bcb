/*
 * Draws a round status dot as three filled concentric circles: an outer outline ring, a border
 * ring and an inner fill, centred in the largest square that fits the canvas. The view starts
 * GONE, and animateShow and animateHide scale it in or out over 200 ms. The hiding flag ties the
 * two together, so a show that starts during a hide stops that hide from ending in GONE. onDraw
 * recomputes the geometry on every pass from the width fields, and saved instance state carries
 * only the default colors and widths.
 */
package com.synevik.library.utils.views.toolbar.avatar_view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import com.simple.invoice.maker.R
import animation.ShowAnimationListener
import colors.ColorResources
import styleable.SearchFieldStyleable
import utils.getDimen

internal class HCOnlineView : View {

    /**
     * Overwritten in every onDraw with the smaller canvas side, so values set from outside last
     * only until the next draw.
     */
    var diameter = 0
    private var radius = 0
    private var offsetX = 0
    private var offsetY = 0
    /**
     * When false, animateShow hides the view instead of showing it.
     */
    var animated = false
    /**
     * True only while a hide animation is pending; the hide's end listener sets GONE only if this
     * is still true.
     */
    private var hiding = false

    private var outlineColor = Color.parseColor("#ffffff")
    private var borderColor = Color.parseColor("#ffffff")
    private var onlineColor = Color.parseColor("#5ad782")

    private val outlinePaint = Paint()
    private val borderPaint = Paint()
    private val onlinePaint = Paint()

    private var defaultBorderColor = ColorResources.getColor(context, R.color.hc_color_white)
    private var defaultOnlineColor = Color.parseColor("#5ad782")
    private var defaultBorderWidth = context.getDimen(R.dimen.hc_default_border_width)
    private var defaultOutlineWidth = context.getDimen(R.dimen.hc_default_outline_width)

    /**
     * onDraw can lower this to diameter / 3, and the lowered value stays for later draws.
     */
    var borderWidth = defaultBorderWidth
    var outlineWidth = defaultOutlineWidth

    constructor(context: Context) : super(context) {
        initAttributes(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        initAttributes(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr) {
        initAttributes(context, attrs)
    }

    fun initAttributes(context: Context, attrs: AttributeSet?) {
        // Starts hidden so the dot appears only through animateShow.
        visibility = GONE

        if (attrs != null) {
            // Index 0 is the border color, 1 the border width and 2 the outline width; an
            // attribute that is not set falls back to the matching default.
            val array = context.theme.obtainStyledAttributes(attrs, SearchFieldStyleable.hcOnlineViewAttrs, 0, 0)
            try {
                borderColor = array.getColor(0, defaultBorderColor)
                borderWidth = array.getDimensionPixelSize(1, defaultBorderWidth)
                outlineWidth = array.getDimensionPixelSize(2, defaultOutlineWidth)
            } finally {
                // Recycling in finally returns the TypedArray even if a read throws.
                array.recycle()
            }
        }

        borderPaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = borderColor
        }

        outlinePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = borderColor
        }

        onlinePaint.apply {
            isAntiAlias = true
            style = Paint.Style.FILL
            color = onlineColor
        }
    }

    /**
     * The show animation runs only when the view is not already visible or is being hidden, so
     * repeated calls do not restart it. With animated false this hides the view instead.
     */
    fun animateShow() {
        if (animated) {
            // A repeated show on a visible dot that is not hiding does nothing, but a show during
            // a hide clears hiding and restarts the scale from zero.
            if (visibility != VISIBLE || hiding) {
                hiding = false
                visibility = VISIBLE
                // Scaling from 0 makes the dot grow out of its centre.
                scaleX = 0f
                scaleY = 0f
                animate()
                    .scaleY(1f)
                    .scaleX(1f)
                    .setDuration(200)
                    .setListener(ShowAnimationListener(this))
                    .start()
            }
        } else {
            animateHide()
        }
    }

    fun animateHide() {
        // A view that is already GONE has nothing to shrink.
        if (visibility == GONE) return
        hiding = true
        animate()
            .scaleY(0f)
            .scaleX(0f)
            .setDuration(200)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // If a show ran after this hide started, hiding is false here and the view
                    // stays visible.
                    if (hiding) {
                        hiding = false
                        visibility = GONE
                    }
                }
            }).start()
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Redraws so that a state change is picked up.
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        val measuredHeight = canvas.height
        val measuredWidth = canvas.width
        // Example: a 40×30 canvas gives diameter 30, offsetX 5 and offsetY 0.
        diameter = measuredWidth.coerceAtMost(measuredHeight)

        offsetX = (measuredWidth - diameter) / 2
        offsetY = (measuredHeight - diameter) / 2

        // Uses borderWidth before the clamp below. With diameter 30, border 12 and outline 2,
        // radius is (30 − 24 − 4) / 2 = 1, then border becomes 10 and overall is 13.
        radius = (diameter - borderWidth * 2 - outlineWidth * 2) / 2

        val outlineFrame = Rect(0, 0, diameter, diameter)

        if (diameter / 3 < borderWidth) {
            borderWidth = diameter / 3
        }

        // A zero-size canvas draws nothing.
        if (diameter == 0) return

        // Colors are copied into the paints on every draw, so each paint follows its field and not
        // the color set in initAttributes.
        borderPaint.color = borderColor
        outlinePaint.color = outlineColor
        onlinePaint.color = onlineColor

        // Moves the origin to the corner of the centred square.
        canvas.translate(offsetX.toFloat(), offsetY.toFloat())
        // Outer radius, also used as the centre coordinate. The largest circle is drawn first so
        // that each smaller one paints over it and leaves a ring.
        val overall = (radius + borderWidth + outlineWidth).toFloat()
        canvas.drawCircle(overall, overall, overall, outlinePaint)
        canvas.drawCircle(overall, overall, (radius + borderWidth).toFloat(), borderPaint)
        canvas.drawCircle(overall, overall, radius.toFloat(), onlinePaint)
    }

    override fun onRestoreInstanceState(parcelable: Parcelable) {
        parcelable as SavedState
        super.onRestoreInstanceState(parcelable.superState)
        // Only the default fields come back; the current colors and widths keep their values from
        // construction.
        defaultBorderColor = parcelable.defaultBorderColor
        defaultOnlineColor = parcelable.defaultOnlineColor
        defaultBorderWidth = parcelable.defaultBorderWidth
        defaultOutlineWidth = parcelable.defaultOutlineWidth
        invalidate()
    }

    override fun onSaveInstanceState(): Parcelable? {
        val superState = super.onSaveInstanceState()
        val ss = SavedState(superState)
        ss.defaultBorderColor = defaultBorderColor
        ss.defaultOnlineColor = defaultOnlineColor
        ss.defaultBorderWidth = defaultBorderWidth
        ss.defaultOutlineWidth = defaultOutlineWidth
        return ss
    }

    /**
     * Stores four ints after the superclass state. The order written in writeToParcel must match
     * the order read in the Parcel constructor.
     */
    internal class SavedState : BaseSavedState {

        var defaultBorderColor = 0
        var defaultOnlineColor = 0
        var defaultBorderWidth = 0
        var defaultOutlineWidth = 0

        internal constructor(superState: Parcelable?) : super(superState)

        internal constructor(parcel: Parcel?) : super(parcel) {
            // A null parcel leaves all four fields at 0.
            if (parcel == null) return
            defaultBorderColor = parcel.readInt()
            defaultOnlineColor = parcel.readInt()
            defaultBorderWidth = parcel.readInt()
            defaultOutlineWidth = parcel.readInt()
        }

        internal constructor(parcel: Parcel?, loader: ClassLoader?) : super(parcel, loader)

        override fun writeToParcel(out: Parcel, flags: Int) {
            super.writeToParcel(out, flags)
            out.writeInt(defaultBorderColor)
            out.writeInt(defaultOnlineColor)
            out.writeInt(defaultBorderWidth)
            out.writeInt(defaultOutlineWidth)
        }

        override fun describeContents(): Int {
            return 0
        }

        /**
         * Parcel rebuilds the state through this creator, which uses the single-argument Parcel
         * constructor.
         */
        companion object CREATOR : Parcelable.Creator<SavedState> {

            override fun createFromParcel(parcel: Parcel): SavedState {
                return SavedState(parcel)
            }

            override fun newArray(size: Int): Array<SavedState?> {
                return arrayOfNulls(size)
            }
        }
    }
}
