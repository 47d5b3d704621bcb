/*
 * Shows a PercentageEditText's rounded percentage as a bare number while focused and with a
 * trailing "%" after focus leaves, reporting each change to the focus callback first.
 */
package app.ui.widgets

import android.view.View
import java.text.DecimalFormat
import saldo.utils.view.PercentageEditText
import app.ext.showKeyboard

class PercentageFocusListener(
    private val editText: PercentageEditText,
) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.focusCallback?.hasFocusChanged?.invoke(hasFocus)
        if (hasFocus) {
            editText.showKeyboard()
            // "##0.##" keeps at least one integer digit: 0.5 shows as "0.5", 7.0 as "7".
            editText.post { editText.setText(DecimalFormat("##0.##").format(editText.roundedPercentage)); editText.selectAll() }
        } else {
            val percentage = editText.roundedPercentage
            editText.setText(
                DecimalFormat("##0.##")
                    .format(percentage) + "%",
            )
        }
    }
}
