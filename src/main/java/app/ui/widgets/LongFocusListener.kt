/*
 * Keeps a LongEditText showing its long value as plain digits: on focus it notifies the callback,
 * opens the keyboard and posts a rewrite with select-all; on blur it rewrites the text.
 */
package app.ui.widgets

import android.view.View
import java.text.DecimalFormat
import saldo.utils.view.LongEditText
import app.ext.showKeyboard

class LongFocusListener(private val editText: LongEditText) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View, hasFocus: Boolean) {
        editText.getFocusChangedCallback()?.hasFocusChanged?.invoke(hasFocus)
        if (hasFocus) {
            editText.showKeyboard()
            editText.post { editText.setText(DecimalFormat("######.##").format(editText.getLong())); editText.selectAll() }
        } else {
            editText.setText(DecimalFormat("######.##").format(editText.getLong()))
        }
    }
}
