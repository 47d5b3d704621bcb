/*
 * Wraps a SpannableString as a function that takes a SpanStyle and a character range, asks the
 * supplied resolver for a Typeface and attaches it as a TypefaceSpan. Missing weight, style and
 * synthesis get fixed defaults first; the family is passed on even when null.
 */
package app.text.spans

import android.graphics.Typeface
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import font.FontFamily
import font.FontStyle
import font.FontSynthesis
import font.FontWeight
import style.SpanStyle
import app.ui.widgets.TypefaceSpan

/**
 * Sets a [TypefaceSpan] resolved from the font attributes of a [SpanStyle] over the given range.
 */
class SpanTypefaceLambda(
    text: SpannableString,
    private val typefaceResolver: (FontFamily?, FontWeight, FontStyle, FontSynthesis) -> Typeface
) : (SpanStyle, Int, Int) -> Unit {

    private val text: Spannable = text

    override fun invoke(style: SpanStyle, start: Int, end: Int) {
        val typeface = typefaceResolver(
            style.fontFamily,
            style.fontWeight ?: FontWeight.Normal,
            style.fontStyle ?: FontStyle(0),
            style.fontSynthesis ?: FontSynthesis(1)
        )
        val span = TypefaceSpan(typeface)
        // Exclusive-exclusive bounds keep the span from growing when text is inserted at either
        // edge.
        text.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
