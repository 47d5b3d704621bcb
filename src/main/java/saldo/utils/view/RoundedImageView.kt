/*
 * Draws an image clipped to a rectangle whose corners are rounded with cornerRadius, choosing the
 * corners from the cornerMode bit flags set in XML. It can also force a square size taken from the
 * width or the height. The clip path is rebuilt from the view's current width and height in
 * onSizeChanged and setCornerRadius, and onDraw applies it before drawing the image.
 */
package saldo.utils.view

import com.mivotor.invoices.R
import android.content.Context
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.RectF
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class RoundedImageView(
        context: Context,
        attributeSet: AttributeSet
) : AppCompatImageView(context, attributeSet) {

    /**
     * Read from XML attributes. cornerMode is a sum of the CORNER_MODE flags; for example, 3
     * rounds both top corners.
     */
    private var cornerRadius = 0
    private var cornerMode = 0
    private var aspectMode = 0

    private val clipPath = Path()
    private val bounds = RectF()

    init {
        if (attributeSet != null) {
            context.obtainStyledAttributes(attributeSet, R.styleable.RoundedImageView).run {
                cornerRadius = getDimensionPixelSize(R.styleable.RoundedImageView_cornerRadius, 0)
                cornerMode = getInt(R.styleable.RoundedImageView_cornerMode, 0)
                aspectMode = getInt(R.styleable.RoundedImageView_aspectMode, 0)
                recycle()
            }

            invalidate()
        }
    }

    private fun updateClipPath() {
        clipPath.run {
            rewind()

            // An empty path makes onDraw skip clipping, so radius 0 or mode 0 draws the plain
            // image.
            if (cornerRadius < 1f || cornerMode == CORNER_MODE_NONE)
                return

            val radius = cornerRadius
            // Each arc is drawn inside a square of side 2 × radius placed in the corner it rounds.
            val size = radius * 2

            bounds.set(-radius.toFloat(), -radius.toFloat(), radius.toFloat(), radius.toFloat()) // Reusable rect instance

            // The path runs clockwise from the top-left, and a corner without its flag becomes a
            // straight line to the corner point. For example, width 100, height 60, radius 10 and
            // mode 3 give arcs in (0,0)-(20,20) and (80,0)-(100,20), then lines to (100,60) and
            // (0,60).
            if ((cornerMode and CORNER_MODE_TOP_LEFT) == CORNER_MODE_TOP_LEFT) {
                bounds.offsetTo(0f, 0f)
                arcTo(bounds, 180f, 90f)
            } else {
                moveTo(0f, 0f)
            }

            if ((cornerMode and CORNER_MODE_TOP_RIGHT) == CORNER_MODE_TOP_RIGHT) {
                bounds.offsetTo((width - size).toFloat(), 0f)
                arcTo(bounds, 270f, 90f)
            } else {
                lineTo(width.toFloat(), 0f)
            }

            if ((cornerMode and CORNER_MODE_BOTTOM_RIGHT) == CORNER_MODE_BOTTOM_RIGHT) {
                bounds.offsetTo((width - size).toFloat(), (height - size).toFloat())
                arcTo(bounds, 0f, 90f)
            } else {
                lineTo(width.toFloat(), height.toFloat())
            }

            if ((cornerMode and CORNER_MODE_BOTTOM_LEFT) == CORNER_MODE_BOTTOM_LEFT) {
                bounds.offsetTo(0f, (height - size).toFloat())
                arcTo(bounds, 90f, 90f)
            } else {
                lineTo(0f, height.toFloat())
            }

            close()
        }
    }

    override fun onDraw(canvas: Canvas) {
        if (!clipPath.isEmpty) {
            canvas.clipPath(clipPath)
        }

        super.onDraw(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        when (aspectMode) {
            // Passing the width spec for both dimensions measures the view as a square of its
            // width. The next mode does the same from the height.
            ASPECT_MODE_SQUARE  -> super.onMeasure(widthMeasureSpec, widthMeasureSpec)
            ASPECT_MODE_SQUARE_HEIGHT -> super.onMeasure(heightMeasureSpec, heightMeasureSpec)
            else -> super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        when (aspectMode) {
            ASPECT_MODE_SQUARE  -> super.onSizeChanged(width, width, oldWidth, oldHeight)
            ASPECT_MODE_SQUARE_HEIGHT  -> super.onSizeChanged(height, height, oldWidth, oldHeight)
            else -> super.onSizeChanged(width, height, oldWidth, oldHeight)
        }
        // The size is only known here, so the path cannot be built in init.
        updateClipPath()
    }

    /**
     * The path depends on the radius, so it is rebuilt at once before redrawing.
     */
    fun setCornerRadius(radius: Int) {
        this.cornerRadius = radius
        updateClipPath()
        invalidate()
    }

    private companion object {
        const val CORNER_MODE_NONE = 0
        const val CORNER_MODE_TOP_LEFT = 1
        const val CORNER_MODE_TOP_RIGHT = 2
        const val CORNER_MODE_BOTTOM_RIGHT = 4
        const val CORNER_MODE_BOTTOM_LEFT = 8

        const val ASPECT_MODE_SQUARE = 1
        const val ASPECT_MODE_SQUARE_HEIGHT = 2
    }
}
