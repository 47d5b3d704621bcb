package saldo.utils.extensions

import android.content.Context
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import app.ext.SafeClickListener
import app.ext.resolveThemeResourceId

/**
 * Text size from a view attribute, in pixels: the first size given wins; with neither, the
 * default in sp applies.
 */
fun TextView.applyTextSize(textSize: Float?, otherTextSize: Float? = null, textSizePx: Int? = null) {
    val size = textSize ?: otherTextSize
    when {
        size != null -> setTextSize(TypedValue.COMPLEX_UNIT_PX, size)
        textSizePx != null -> setTextSize(TypedValue.COMPLEX_UNIT_SP, textSizePx.toFloat())
    }
}

/** Runs the action on this view's thread after the delay. */
fun View.doDelayed(delayMs: Long, action: () -> Unit) {
    postDelayed(action, delayMs)
}

/** A click listener that drops clicks within [intervalMs] of the last one. */
fun View.setDelayedClickListener(intervalMs: Int, onClick: (View) -> Unit) {
    setOnClickListener(SafeClickListener(intervalMs, onClick))
}

fun View.setClickListener(onClick: (View) -> Unit) {
    setOnClickListener(onClick)
}

fun View.showVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

/** The colour a theme attribute points at. */
fun getColorCompat(attr: Int, context: Context): Int = resolveThemeResourceId(attr, context)

/** A click that fires at most once per [intervalMs]; a long press is consumed and does nothing. */
fun View.doLongPressConsumingDebounce(intervalMs: Int, action: () -> Unit) {
    setOnClickListener(SafeClickListener(intervalMs) { action() })
    setOnLongClickListener { true }
}
