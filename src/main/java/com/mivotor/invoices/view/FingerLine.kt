package com.mivotor.invoices.view

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * The signature pad: the finger's strokes are drawn as lines; the drawing is handed on as a bitmap.
 */
class FingerLine @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        style = Paint.Style.STROKE
        strokeJoin = Paint.Join.ROUND
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 4 * resources.displayMetrics.density
    }
    private val path = Path()
    private var drawnCallback: (() -> Unit)? = null
    private var strokes = 0

    /** Called after each stroke and after clear. */
    fun setDrawnCallback(callback: () -> Unit) {
        drawnCallback = callback
    }

    fun isEmpty(): Boolean = strokes == 0

    fun clear() {
        path.reset()
        strokes = 0
        invalidate()
        drawnCallback?.invoke()
    }

    /** The drawing on a white background, the size of this view. */
    fun getBitmap(): Bitmap {
        val bitmap = Bitmap.createBitmap(width.coerceAtLeast(1), height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawColor(Color.WHITE)
        canvas.drawPath(path, paint)
        return bitmap
    }

    /** The drawing, or null while nothing is drawn. */
    fun getResult(): Bitmap? = if (isEmpty()) null else getBitmap()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        canvas.drawPath(path, paint)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> path.moveTo(event.x, event.y)
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            MotionEvent.ACTION_UP -> {
                path.lineTo(event.x, event.y)
                strokes++
                drawnCallback?.invoke()
            }
            else -> return false
        }
        invalidate()
        return true
    }
}
