package app.text.spans

import android.text.style.MetricAffectingSpan

/**
 * Holder for a span and its indexed range over text
 */
data class SpanRange(
    val span: MetricAffectingSpan,
    val start: Int,
    val end: Int
)
