package com.synevik.library.utils.views

import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import android.util.TypedValue
import android.widget.FrameLayout

import com.simple.invoice.maker.R

/**
 * Screen container representation with round corners
 *
 * @param context
 * @param attrs - the attribute set of attributes to apply to this view
 * @param defStyle - the default style to apply to this view. If 0, no style will be applied
 */
internal class HCRoundCornerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    /** The radius of the round corner in pixels. */
    var radius: Float = DEFAULT_RADIUS
        set(value) {
            field = value
            // Redraw so dispatchDraw rebuilds the clip path with the new radius. The corner flags
            // below do not trigger a redraw themselves.
            invalidate()
        }

    /** Whether the top left corner should be rounded */
    var roundTopLeft: Boolean = true

    /** Whether the top right corner should be rounded */
    var roundTopRight: Boolean = true

    /** Whether the bottom left corner should be rounded */
    var roundBottomLeft: Boolean = true

    /** Whether the bottom right corner should be rounded */
    var roundBottomRight: Boolean = true

    init {
        setupAttributes(attrs)
    }

    private fun setupAttributes(attrs: AttributeSet?) {
        // Obtain a typed array of attributes
        val dm = resources.displayMetrics
        // Fallback used only when cornerRadius is absent: 10 dp in pixels, e.g. 20 px at density
        // 2.0.
        val typedValue = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, DEFAULT_RADIUS, dm)
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.HCRoundCornerLayout)

        // Extract the radius attribute
        radius = typedArray.getDimension(R.styleable.HCRoundCornerLayout_cornerRadius, typedValue)
        // When present, the combined top attribute overrides the separate left and right ones. Any
        // attribute left unset means rounded.
        if (typedArray.hasValue(R.styleable.HCRoundCornerLayout_topCornerRounded)) {
            roundTopLeft = typedArray.getBoolean(R.styleable.HCRoundCornerLayout_topCornerRounded, true)
            roundTopRight = roundTopLeft
        } else {
            roundTopLeft = typedArray.getBoolean(R.styleable.HCRoundCornerLayout_topLeftRounded, true)
            roundTopRight = typedArray.getBoolean(R.styleable.HCRoundCornerLayout_topRightRounded, true)
        }
        if (typedArray.hasValue(R.styleable.HCRoundCornerLayout_bottomCornerRounded)) {
            roundBottomLeft =
                typedArray.getBoolean(R.styleable.HCRoundCornerLayout_bottomCornerRounded, true)
            roundBottomRight =
                typedArray.getBoolean(R.styleable.HCRoundCornerLayout_bottomCornerRounded, true)
        } else {
            roundBottomLeft =
                typedArray.getBoolean(R.styleable.HCRoundCornerLayout_bottomLeftRounded, true)
            roundBottomRight =
                typedArray.getBoolean(R.styleable.HCRoundCornerLayout_bottomRightRounded, true)
        }

        // Recycle the typed array
        typedArray.recycle()
    }

    /**
     * Only children are clipped. The background is drawn before this call and keeps square
     * corners.
     */
    override fun dispatchDraw(canvas: Canvas) {
        // Save the canvas state
        val count = canvas.save()

        // Create a new path
        val path = Path()

        // Add a round rect to the path with the specified radius and direction
        val rect = RectF(0f, 0f, canvas.width.toFloat(), canvas.height.toFloat())
        // Two values (x, y) per corner, clockwise from top-left: top-left, top-right,
        // bottom-right, bottom-left. A corner that stays 0 is square.
        val radii = FloatArray(8) { 0f }
        if (roundTopLeft) {
            radii[0] = radius
            radii[1] = radius
        }
        if (roundTopRight) {
            radii[2] = radius
            radii[3] = radius
        }
        if (roundBottomRight) {
            radii[4] = radius
            radii[5] = radius
        }
        if (roundBottomLeft) {
            radii[6] = radius
            radii[7] = radius
        }
        path.addRoundRect(rect, radii, Path.Direction.CW)

        // Clip the canvas to the path
        canvas.clipPath(path)

        // The finally block removes the clip even if a child throws. The exception is printed and
        // not rethrown.
        try {
            // Draw the view
            super.dispatchDraw(canvas)
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            // Restore the canvas state
            canvas.restoreToCount(count)
        }
    }

    companion object {
        private const val DEFAULT_RADIUS = 10f
    }
}
