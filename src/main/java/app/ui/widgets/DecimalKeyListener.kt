/*
 * Key listener that accepts an edit only when the whole resulting text still matches the decimal
 * pattern.
 */
package app.ui.widgets

import android.text.Spanned
import android.text.method.DigitsKeyListener
import java.util.regex.Pattern

class DecimalKeyListener : DigitsKeyListener() {
    // Up to 10 whole digits and up to 2 fraction digits after '.' or ','
    private val pattern =
        Pattern.compile(
            "[0-9]{0,10}(" +
                "[.,][0-9]{0,2})?" +
                "",
        )

    override fun filter(
        source: CharSequence?,
        start: Int,
        end: Int,
        dest: Spanned?,
        dstart: Int,
        dend: Int,
    ): CharSequence? {
        // Builds the would-be text; dest "12.3" plus "4" at 4 gives "12.34".
        val input = when {
            (source != null && dest != null) -> StringBuilder(dest)
                .replace(dstart, dend, source.toString())
                .toString()
            dest == null -> source?.toString() ?: ""
            else -> dest.toString()
        }

        // Returning "" discards the insertion, null accepts it; "12.345" is rejected.
        return if (!pattern.matcher(input).matches()) {
            ""
        } else null
    }
}
