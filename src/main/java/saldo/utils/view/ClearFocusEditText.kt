/*
 * Edit text that gives up focus when Back is pressed, then lets normal Back handling go on.
 */
package saldo.utils.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import androidx.appcompat.widget.AppCompatEditText

@SuppressLint("ClickableViewAccessibility")
class ClearFocusEditText @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null,

    ) : AppCompatEditText(context, attrs, 0) {

    /**
     * onKeyPreIme sees Back before the input method consumes it to close itself.
     */
    override fun onKeyPreIme(keyCode: Int, event: KeyEvent?): Boolean {
        if (keyCode == KeyEvent.KEYCODE_BACK) clearFocus()
        return super.onKeyPreIme(keyCode, event)
    }
}
