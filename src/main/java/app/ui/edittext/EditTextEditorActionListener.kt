/*
 * Handles keyboard editor actions for a DesignEditText. It first runs the first registered
 * callback whose actionId matches; if none matches, no callback runs. On Next it moves focus to
 * the view below, and when no such view exists it clears focus and hides the keyboard. Done always
 * clears focus and hides the keyboard. Any other action returns false, so the default handling
 * applies.
 */
package app.ui.edittext

import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import app.ext.clearFocusAndHideKeyboard
import com.braterel.design.components.common.edit_text.DesignEditText

class EditTextEditorActionListener(val editText: DesignEditText) :
    TextView.OnEditorActionListener {

    override fun onEditorAction(view: TextView, actionId: Int, event: KeyEvent?): Boolean {
        // Runs the callback registered for this action, then the focus handling below follows
        editText.callbacks.find { it.actionId == actionId }?.callback?.invoke()

        when (actionId) {
            EditorInfo.IME_ACTION_NEXT -> {
                view.focusSearch(View.FOCUS_DOWN)?.let {
                    // Passes on what requestFocus reports, so a refused focus request returns
                    // false.
                    return it.requestFocus(View.FOCUS_DOWN)
                } ?: return with(editText) {
                    clearFocusAndHideKeyboard()
                    // The focusable flags are switched off and then on again, which leaves both
                    // true, as they were before.
                    isFocusableInTouchMode = false
                    isFocusable = false
                    isFocusableInTouchMode = true
                    isFocusable = true
                    true
                }
            }

            EditorInfo.IME_ACTION_DONE -> return with(editText) {
                clearFocusAndHideKeyboard()
                isFocusableInTouchMode = false
                isFocusable = false
                isFocusableInTouchMode = true
                isFocusable = true
                true
            }

            else -> return false
        }
    }
}
