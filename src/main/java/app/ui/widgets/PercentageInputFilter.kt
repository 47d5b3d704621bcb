/*
 * Accepts a percentage edit only when the resulting text parses to 0–100 with fewer than four
 * decimals.
 */
package app.ui.widgets

import android.text.InputFilter
import android.text.Spanned
import java.math.BigDecimal

class PercentageInputFilter : InputFilter {
    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        try {
            val newVal =
                StringBuilder(dest)
                    .replace(dstart, dend, source.subSequence(start, end).toString())
                    .toString()
            val value = newVal.toDouble()
            val scale = BigDecimal.valueOf(value).scale()
            // "99.5" passes; "100.01" or "1.2345" return "" and are dropped.
            return if (value in 0.0..100.0 && scale < 4) {
                null
            } else {
                ""
            }
        } catch (_: NumberFormatException) {
            // Unparseable results, such as an emptied field, keep the inserted text.
            return source
        }
    }
}
