/*
 * On focus, opens the keyboard and posts ReformatAndSelectRunnable to rewrite and select the
 * value; on blur, rewrites it with "######.##" (no grouping, at most two decimals). The focus
 * callback is told first.
 */
package app.ui.widgets

import android.view.View
import java.text.DecimalFormat
import saldo.utils.view.DoubleEditText
import app.ext.showKeyboard

class DoubleFocusListener(private val editText: DoubleEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.focusCallback?.hasFocusChanged?.invoke(hasFocus)
        if (hasFocus) {
            editText.showKeyboard()
            editText.post(ReformatAndSelectRunnable(editText))
        } else {
            editText.setText(
                DecimalFormat("######.##").format(editText.value),
            )
        }
    }
}
