/*
 * While its field is focused, turns each text change into a two-place percentage stored on the
 * field; with updating set, it also reports the value and signals when it exceeds the limit.
 */
package app.ui.widgets

import android.text.Editable
import android.text.TextWatcher
import saldo.utils.view.PercentageEditText
import ui.util.round

class PercentageTextWatcher(
    private val editText: PercentageEditText,
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(
        s: CharSequence?,
        start: Int,
        before: Int,
        count: Int,
    ) {
        editText.run {
            if (!isFocused) return
            // Strips all but digits and separators and reads ',' as '.', so "12,5%" gives 12.5;
            // unparseable text like "1.2.3" gives 0.0.
            val value = s?.toString()
                ?.filter { it.isDigit() || it == '.' || it == ',' }
                ?.replace(',', '.')
                ?.toDoubleOrNull()
                ?.round(2) ?: 0.0

            roundedPercentage = value

            if (editText.updating) {
                if (roundedPercentage > percentageLimit) {
                    percentageExceedListener.invoke()
                }
                percentageChangedListener.invoke(roundedPercentage)
            }
        }
    }

    override fun afterTextChanged(s: Editable?) {}
}
