/*
 * Draws a row of page dots below the items of a RecyclerView, one dot per adapter item, with one
 * highlighted dot that slides as the first visible item's left edge moves. getItemOffsets reserves
 * a strip at the bottom of each item, and onDrawOver paints every dot in the inactive colour in
 * that strip, then draws the active dot over them at a position interpolated from scroll progress.
 */
package decoration

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ext.dpToPx
import app.ext.resolveThemeResourceId
import kotlin.math.max

class DotIndicatorDecoration(context: Context) : RecyclerView.ItemDecoration() {

    @JvmField
    val activeColor = resolveThemeResourceId(2130968644, context)

    @JvmField
    val inactiveColor = resolveThemeResourceId(2130968673, context)

    @JvmField
    val interpolator = AccelerateDecelerateInterpolator()

    @JvmField
    val dotPaint = Paint()

    @JvmField
    val bottomOffset = dpToPx(50)

    @JvmField
    val dotSize = dpToPx(6).toFloat()

    @JvmField
    val dotSpacing = dpToPx(5)

    /**
     * Distance between the starting points of neighbouring dots, used to place the active dot.
     */
    @JvmField
    val stepDistance = dotSize + dotSpacing

    init {
        dotPaint.strokeCap = Paint.Cap.ROUND
        dotPaint.style = Paint.Style.FILL
        dotPaint.isAntiAlias = true
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(canvas, parent, state)

        // Requires an adapter; a missing one throws here, and a layout manager that is not a
        // LinearLayoutManager fails the cast further down.
        val adapter = parent.adapter!!

        val itemCount = adapter.itemCount
        // Example: if dotSize were 18 px and dotSpacing 15 px, three items give 54 + 30 = 84 px,
        // and a 1080 px wide parent puts the first dot at 498.
        val totalLength = (dotSize * itemCount) + (dotSpacing * max(0, itemCount - 1))
        val firstDotPosition = (parent.width - totalLength) / 2f
        val dotsVerticalPosition = parent.height - (bottomOffset / 2)

        dotPaint.color = inactiveColor

        var dotLeftPosition = firstDotPosition

        for (i in 0 until itemCount) {
            val cx = dotLeftPosition
            val cy = dotsVerticalPosition + dotSize / 2
            val radius = dotSize / 2

            canvas.drawCircle(cx, cy, radius, dotPaint)
            dotLeftPosition += dotSize + dotSpacing
        }

        val layoutManager = parent.layoutManager as LinearLayoutManager
        val activePosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleItemPosition = layoutManager.findLastVisibleItemPosition()

        // With no visible item the inactive dots stay drawn and the active dot is skipped.
        if (activePosition == RecyclerView.NO_POSITION) {
            return
        }

        val activeChild = layoutManager.findViewByPosition(activePosition)
        val left = activeChild!!.left
        val width = activeChild.width

        // As the first visible child scrolls out, its left goes negative; a left of -270 with a
        // width of 1080 gives 0.25, which the accelerate-decelerate curve maps to about 0.15.
        val progress = interpolator.getInterpolation(left * -1 / width.toFloat())

        dotPaint.color = activeColor

        val adjustedPosition =
            if (activePosition < lastVisibleItemPosition) activePosition.toFloat()
            else lastVisibleItemPosition.toFloat()
        val x =
            if (progress == 0f) activePosition * stepDistance + firstDotPosition
            else progress * stepDistance + (adjustedPosition * stepDistance + firstDotPosition)
        canvas.drawCircle(x, dotsVerticalPosition + dotSize / 2, dotSize / 2, dotPaint)
    }

}
