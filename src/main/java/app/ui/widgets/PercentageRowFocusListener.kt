/*
 * Passes focus changes on to the row's own listener and, on gaining focus, briefly shows the row's
 * root view as pressed, with PressedStateResetRunnable clearing it 50 ms later.
 */
package app.ui.widgets

import android.view.View
import saldo.utils.view.OneLineEditRowWithPercentage

class PercentageRowFocusListener(
    private val row: OneLineEditRowWithPercentage,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        row.focusChangeListener?.onFocusChange(v, hasFocus)
        if (hasFocus) {
            row.rootView.run {
                isPressed = true
                postDelayed(PressedStateResetRunnable(row), 50)
            }
        }
    }
}
