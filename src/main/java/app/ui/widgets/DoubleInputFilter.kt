/*
 * Rejects an edit that would leave more than one separator, any character but digits, separators
 * and '-', or more fraction digits than allowed.
 */
package app.ui.widgets

import android.text.InputFilter
import android.text.Spanned

/**
 * Accepts a typed number with at most [decimalPlaces] digits after the separator ('.' or ',').
 */
class DoubleInputFilter(private val decimalPlaces: Int) : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Judges the whole text as it would read after the edit, not just the typed part.
        val newVal = StringBuilder(dest).replace(dstart, dend, source.subSequence(start, end).toString()).toString()
        val separator = newVal.indexOfFirst { it == '.' || it == ',' }
        // E.g. "12.345": separator at 2, fraction 6 - 2 - 1 = 3.
        val fraction = if (separator < 0) 0 else newVal.length - separator - 1
        val valid = newVal.count { it == '.' || it == ',' } <= 1 &&
            newVal.all { it.isDigit() || it == '.' || it == ',' || it == '-' } && fraction <= decimalPlaces
        // Null keeps the edit; an empty string drops it.
        return if (valid) null else ""
    }
}
